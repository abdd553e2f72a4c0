package app.tankmixcreation

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dalderix.DaldeRixItemViewHolder
import app.dispatch4.ValueBox as GenericListItem
import app.model.ChemicalEntity
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

/** The checkmark adapter for selecting chemicals */
class ChemicalCheckmarkAdapter(dispatcher: app.dispatch4.ItemActionListener<ChemicalEntity>)
    : app.dalderix.DaldeRixAdapter(dispatcher) {
    /** The server IDs of all the selected chemicals */
    var selectedServerIds: List<String> = emptyList()
    /**
     * Binds our item, checking the checkbox if
     * the item appears in the [selectedServerIds] list
     */
    override fun bindItem(holder: DaldeRixItemViewHolder, position: Int) {
        // Unchecked cast: every item must be a GenericListItem wrapping a ChemicalEntity, or this
        // throws ClassCastException.
        val valueBox: GenericListItem<ChemicalEntity> = items[position] as GenericListItem<ChemicalEntity>
        val chemicalEntity: ChemicalEntity = valueBox.value
        // Checked when the server ID appears anywhere in selectedServerIds. This is a linear scan
        // per bind, and whether the row is enabled follows multiSelectEnabled.
        holder.bindChemical(chemicalEntity, listener, chemicalEntity.serverId in (selectedServerIds),
            multiSelectEnabled)
    }
    /**
     * Initializes our extended checkmark view holder
     */
    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        // The checkmark layout must contain R.id.checkmark, which ChemicalCheckboxViewHolder
        // requires to be non-null.
        return ChemicalCheckboxViewHolder(inflater.inflate(R.layout.chemical_list_item_checkmark, parent, false),
            itemClickListener)
    }
}
