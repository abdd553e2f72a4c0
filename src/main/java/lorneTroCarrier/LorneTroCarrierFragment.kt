package lorneTroCarrier

import app.dalderix.DaldeRixFragment
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ValueBox
import app.model.ChemicalEntity
import app.ui.dispatch.CallbackDispatcher

/**
 * Carrier picker of the tank mix setup: lists the carrier chemicals; a pick goes to the parent
 * fragment (an [OnLorneTroCarrierItemClickListener]).
 */
class LorneTroCarrierFragment : DaldeRixFragment() {

    override fun createSelectionHandler(): ItemActionListener<ChemicalEntity> =
        CallbackDispatcher(this, 5) as ItemActionListener<ChemicalEntity>

    override fun submitItems(items: List<ListItem>?) =
        super.submitItems(items?.filter { ((it as? ValueBox<*>)?.value as? ChemicalEntity)?.carrier != false })
}
