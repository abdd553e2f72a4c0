/*
 * Binds a section title row of the setup list to its text view. bind expects a
 * MachineSetupSectionHeader and throws ClassCastException on any other row type.
 */
package machine.setup

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R

class SectionHeaderViewHolder(view: View) : MachineSetupViewHolder(view) {
    private val sectionTitleText: TextView = itemView.findViewById(R.id.machine_setup_section_title)

    override fun bind(data: MachineSetupItem) {
        val sectionHeaderModel = data as MachineSetupItem.MachineSetupSectionHeader

        sectionTitleText.text = sectionHeaderModel.sectionTitle
    }

}
