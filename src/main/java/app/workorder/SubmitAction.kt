package app.workorder

import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.ChemicalProductDraft.ProductType

/**
 * Invokes the submit callback with the draft's id and the given product type.
 */
class SubmitAction(
    val onSubmit: (String, ProductType) -> Unit,
    val item: ChemicalProductDraft,
    val entry: ProductType
) : () -> Unit {
    override fun invoke() {
        // The id is read from item each time the action runs, not when it is built.
        val id = item.uuid
        val entry = this.entry
        onSubmit.invoke(id, entry)
    }
}
