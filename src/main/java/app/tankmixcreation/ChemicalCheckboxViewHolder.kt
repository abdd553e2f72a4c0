/*
 * Chemical list row whose layout includes a checkbox. Binding defers to the base holder, then sets
 * the checkbox from the selection state passed in.
 */
package app.tankmixcreation

import android.view.View
import android.widget.CheckBox
import app.dalderix.DaldeRixItemViewHolder
import app.dispatch4.ItemActionListener
import app.dispatch4.TabSpec as SortType
import app.model.ChemicalEntity
import com.wellatec.myoperations.R

class ChemicalCheckboxViewHolder(
        view: View,
        daldeRixItemClickListener: ItemActionListener<ChemicalEntity>)
    : DaldeRixItemViewHolder(view, daldeRixItemClickListener) {
    /** The checkbox for indicating if the item is currently selected */
    override val checkBox: CheckBox = view.findViewById(R.id.checkmark)
    override fun bindChemical(chemical: ChemicalEntity, sortType: SortType?, isChecked: Boolean, isEnabled: Boolean) {
        super.bindChemical(chemical, sortType, isChecked, isEnabled)
        // This runs after the super call, so the passed selection state is the checkbox's final
        // value whatever the base bind did.
        checkBox.isChecked = isChecked
    }
}
