/*
 * Holds one variety row's name, company and radio-button views, each looked up once by id.
 * bindItem only logs an analytics click event that carries the variety id. The adapter calls it on
 * each tap and fills the views itself.
 */
package ui.click

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.model.VarietyEntity
import com.wellatec.myoperations.R

class VarietyViewHolder(val view: View, val clickListener: ItemActionListener<VarietyEntity>) :
    ItemViewHolder<VarietyEntity>(view, clickListener) {

    val nameView: TextView = view.findViewById(R.id.variety_name)
    val companyNameView: TextView = view.findViewById(R.id.variety_company_name)
    val selectedIndicator: RadioButton = view.findViewById(R.id.variety_selected_indicator)

    override fun bindItem(variety: VarietyEntity) {
        val bundle = Bundle()
        bundle.putString("VARIETY_ID", variety.id)
        appComponent.logEvent(bundle, "CLICK_VARIETY_IN_VARIETY_LIST")
    }
}
