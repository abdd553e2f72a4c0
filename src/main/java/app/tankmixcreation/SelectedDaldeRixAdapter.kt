package app.tankmixcreation

import app.dalderix.DaldeRixItemViewHolder
import app.dispatch4.ValueBox as GenericListItem
import app.model.ChemicalEntity
import app.ui.dispatch.CallbackDispatcher

/** Chemical list adapter that marks the chemical matching [selectedServerId] */
class SelectedDaldeRixAdapter(dispatcher: CallbackDispatcher)
    : app.dalderix.DaldeRixAdapter(dispatcher as app.dispatch4.ItemActionListener<app.model.ChemicalEntity>) {
    /** The server ID of the selected chemical */
    var selectedServerId: String = ""
    /**
     * Binds our item, checked when its server ID
     * equals [selectedServerId]
     */
    override fun bindItem(holder: DaldeRixItemViewHolder, position: Int) {
        // Unchecked cast: every item must be a GenericListItem holding a ChemicalEntity, or this
        // throws ClassCastException.
        val valueBox: GenericListItem<ChemicalEntity> = items[position] as GenericListItem<ChemicalEntity>
        val chemical: ChemicalEntity = valueBox.value
        // Checked only when the server ID matches. Rows are always bound with isEnabled false.
        holder.bindChemical(chemical, listener, chemical.serverId == selectedServerId,
            false)
    }
}
