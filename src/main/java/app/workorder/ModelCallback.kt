/*
 * Binds a draft to a callback, so invoking it passes the draft's name (empty if null) and its
 * type.
 */
package app.workorder

import app.viewmodel.mapping.ChemicalProductDraft

class ModelCallback(
    private val callback: (String, ChemicalProductDraft.ProductType) -> Unit,
    private val model: ChemicalProductDraft
) : () -> Unit {
    override fun invoke() {
        callback(
            model.name.orEmpty(),
            model.type
        )
    }
}
