/*
 * Holds the views of one chemical list row, and logs an analytics event with the chemical's server
 * id each time bindItem runs. DaldeRixAdapter fills the labels and selection controls itself.
 */
package app.chemical

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.model.ChemicalEntity
import com.wellatec.myoperations.R

class ChemicalViewHolder(view: View, daldeRixItemClickListener: ItemActionListener<ChemicalEntity>) :
    ItemViewHolder<ChemicalEntity>(view, daldeRixItemClickListener) {

    val nameLabel: TextView = view.findViewById(R.id.name_label)
    val companyLabel: TextView = view.findViewById(R.id.company_label)
    /**
     * Nullable because the row layout may lack a radio button; the adapter null-checks it before
     * each use.
     */
    val radioButton: RadioButton? = view.findViewById(R.id.radio_button)
    val checkBox: CheckBox = view.findViewById(R.id.check_box)

    override fun bindItem(`object`: ChemicalEntity?) {
        val entity = `object` as ChemicalEntity?
        val bundle = Bundle()
        // A null entity still logs the event, with an empty bundle.
        if (entity != null) {
            bundle.putString("CHEMICAL_ID", entity.serverId)
        }
        appComponent.logEvent(bundle, "CLICK_CHEMICAL_IN_CHEMICAL_LIST")
    }
}
