/*
 * Holds one organization row's radio button and two text views, looked up once in init, and logs a
 * click event with the organization's id each time a row is bound.
 */
package app.orgselection

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity

/**
 * Bundle key under which the bound organization's id is logged.
 */
const val ORG_ID: String = "ORG_ID"
const val CLICK_ORG_IN_ORG_LIST: String = "CLICK_ORG_IN_ORG_LIST"

/**
 * The view holder, which view a single organization card
 */
class OrgViewHolder(view: View, orgListItemClickListener: ItemActionListener<OrgEntity>): ItemViewHolder<OrgEntity>(view, orgListItemClickListener) {

    val selectButton: RadioButton
    val nameView: TextView
    val actionRequiredView: TextView

    override fun bindItem(t: OrgEntity?) {
        // A null item still logs the event, with an empty bundle and no ORG_ID.
        val bundle = Bundle().apply {
            t?.let { putString(ORG_ID, it.id) }
        }
        appComponent.logEvent(bundle, CLICK_ORG_IN_ORG_LIST)
    }

    init {
        selectButton = view.findViewById(R.id.is_org_selected_button)
        nameView = view.findViewById(R.id.org_name)
        actionRequiredView = view.findViewById(R.id.org_action_required)
    }
}
