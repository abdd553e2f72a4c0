/*
 * Shows chemicals in a RecyclerView on top of GenericListAdapter. It inflates chemical_list_item
 * rows whose taps go to the given listener, and on each bind it unboxes the chemical and marks it
 * selected when its serverId is in selectedIds. multiSelectEnabled is passed to the row to choose
 * between the checkbox and the radio button.
 */
package app.dalderix

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import app.model.ChemicalEntity
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

open class DaldeRixAdapter(callbackDispatcher: ItemActionListener<ChemicalEntity>) :
    GenericListAdapter<ChemicalEntity>() {
    val itemClickListener: ItemActionListener<ChemicalEntity> = callbackDispatcher
    var multiSelectEnabled = false
    /**
     * Matched by exact server id; a chemical with a null serverId matches only if null was added
     * here.
     */
    var selectedIds = mutableSetOf<String>()
    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.chemical_list_item, parent, false)
        return DaldeRixItemViewHolder(view, itemClickListener)
    }

    open fun bindItem(viewHolder: DaldeRixItemViewHolder, position: Int) {
        // Rows are stored boxed, so the cast throws if the row at this position does not wrap a
        // ChemicalEntity.
        val item = (items[position] as GenericListItem<*>).value as ChemicalEntity
        val headerState = listener
        val isSelected = selectedIds.contains(item.serverId)
        viewHolder.bindChemical(item, headerState, isSelected, multiSelectEnabled)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, and only chemical rows then get their name, company and
        // selection state on top of it.
        super.onBindViewHolder(holder, position)
        if (holder is DaldeRixItemViewHolder) {
            bindItem(holder, position)
        }
    }
}
