/*
 * Binds a header row by showing its text; the cast throws if any item other than a Header is
 * bound.
 */
package app.workhistory

import android.view.View
import com.wellatec.myoperations.R
import com.google.android.material.textview.MaterialTextView

class MachineHeaderViewHolder(view: View) : WorkHistoryViewHolder(view) {
    private val headerText = view.findViewById<MaterialTextView>(R.id.machine_work_header_tv)

    override fun bind(item: WorkHistoryItem, isChecked: Boolean) {
        val header = item as WorkHistoryItem.Header
        headerText.text = header.headerText
    }
}
