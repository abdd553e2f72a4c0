/*
 * Binds the rows of an organization selection list. Each row shows the organization's name, with
 * its id added when ids are shown, and a radio button checked for the selected organization. It
 * also shows a marker while the organization has not accepted terms and conditions. Every holder
 * it creates gets the listener passed at construction.
 */
package app.orgselection

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity

class OrgSelectionAdapter constructor(t: ItemActionListener<OrgEntity>) : GenericListAdapter<OrgEntity>() {

    /**
     * These are plain properties, so changing them does not rebind any row; new values show from
     * the next bind.
     */
    var selectedOrg: OrgEntity? = null
    var showOrgIds: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is OrgViewHolder) {
            // Rows are stored wrapped in ValueBox, and this cast throws if an OrgViewHolder row
            // wraps something else.
            val item = (items[position] as ValueBox<*>).value as OrgEntity
            val selected = selectedOrg
            val showId = showOrgIds
            holder.bind(item)
            // Check the radio button of the selected organization.
            holder.selectButton.isChecked = item.id == selected?.id
            // Add the id to the display name when ids are shown.
            val name = item.name + if (showId) " (${item.id})" else ""
            // For example, the name North with id 42 and ids shown gives North (42).
            holder.nameView.setText(name)
            // Highlight the organization if it needs action to be taken by the user.
            if (item.hasAcceptedTermsAndConditions()) {
                holder.actionRequiredView.setVisibility(View.GONE)
            } else {
                holder.actionRequiredView.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView: View = inflater.inflate(R.layout.organization_selection_card, parent, false)
        val callback = clickListener
        return OrgViewHolder(itemView, callback)
    }

    val clickListener: ItemActionListener<OrgEntity> = t
}
