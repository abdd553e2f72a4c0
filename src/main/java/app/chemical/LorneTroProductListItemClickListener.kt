package app.chemical

import app.model.ChemicalEntity

/**
 * Implemented by the multi-select chemical fragment's parent, which receives allProducts when that
 * fragment's view is destroyed.
 */
interface LorneTroProductListItemClickListener {
    fun onLorneTroProductListItemClicked(allProducts: List<ChemicalEntity>)
}
