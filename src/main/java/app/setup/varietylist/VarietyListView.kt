package app.setup.varietylist

import app.setup.variety.ProductsVarietyUiModel

/**
 * Told when a variety row is clicked, to open its detail.
 */
interface VarietyListView {
    fun showVarietyDialog(variety: ProductsVarietyUiModel)
}
