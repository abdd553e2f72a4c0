/*
 * Binds one chemical row: its name, its company and a selection mark. The mark is a checkbox in
 * multi-select mode and an optional radio button otherwise. bindItem only logs an analytics event
 * that carries the chemical's server id.
 */
package app.dalderix

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.dispatch4.TabSpec
import app.model.ChemicalEntity
import com.wellatec.myoperations.R

open class DaldeRixItemViewHolder(
    view: View,
    daldeRixItemClickListener: ItemActionListener<ChemicalEntity>
) : ItemViewHolder<ChemicalEntity>(view, daldeRixItemClickListener) {
    companion object {
        const val ITEM_TYPE = 0
    }

    val nameLabel: TextView = view.findViewById(R.id.name_label)
    val companyLabel: TextView = view.findViewById(R.id.company_label)
    /**
     * Nullable, so a layout without radio_button still binds; every use goes through safe calls.
     */
    val radioButton: RadioButton? = view.findViewById(R.id.radio_button)
    /**
     * Non-null type, so the inflated layout must contain check_box or construction throws.
     */
    open val checkBox: CheckBox = view.findViewById(R.id.check_box)

    override fun bindItem(item: ChemicalEntity?) {
        val bundle = Bundle().apply {
            if (item != null) {
                // A null item still logs the event, just without CHEMICAL_ID.
                putString("CHEMICAL_ID", item.serverId)
            }
        }
        appComponent.logEvent(bundle, "CLICK_CHEMICAL_IN_CHEMICAL_LIST")
    }

    open fun bindChemical(
        item: ChemicalEntity,
        headerState: TabSpec?,
        isSelected: Boolean,
        toggleSelection: Boolean
    ) {
        bind(item)
        nameLabel.text = item.name
        companyLabel.text = item.companyName
        // The local copy lets the nullable property be used inside the apply block, where this is
        // the checkbox.
        val radioButton = radioButton
        checkBox.apply {
            // The adapter passes multiSelectEnabled here. True shows the checkbox and hides the
            // radio button, false does the reverse, and isSelected goes to whichever control is
            // shown.
            if (toggleSelection){
                isVisible = true
                radioButton?.isGone = true
                isChecked = isSelected

            } else {
                isGone = true
                radioButton?.isVisible = true
                radioButton?.isChecked = isSelected
            }
        }

    }
}
