/*
 * Click handler that passes the item's name, or an empty string when null, to onRateNameClicked.
 */
package app.workorder

import app.viewmodel.mapping.ChemicalProductDraft

class RowNameClick(
    val onRateNameClicked: (name: String) -> Unit,
    val item: ChemicalProductDraft
) : () -> Unit {
    override fun invoke() {
        onRateNameClicked(item.name.orEmpty())
    }
}
