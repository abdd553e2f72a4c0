/*
 * Callback wrapper that, when invoked, sends the item's name and type; a null name becomes "".
 */
package app.workorder

import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.ChemicalProductDraft.ProductType

class ItemSelectLambda(
    val onItemSelect: (name: String, type: ProductType) -> Unit,
    val item: ChemicalProductDraft
) : () -> Unit
{
    override fun invoke()
    {
        onItemSelect(item.name.orEmpty(), item.type)
    }
}
