package lorneTroCarrier

import app.model.ChemicalEntity

/**
 * Receives the carrier picked from the tank mix carrier list.
 */
interface OnLorneTroCarrierItemClickListener {
    fun onLorneTroCarrierItemClicked(chemical: ChemicalEntity)
}
