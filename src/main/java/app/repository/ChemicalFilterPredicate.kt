/*
 * Keeps an operation when a filter of its crop season names its product or a component product;
 * null filters let every operation through.
 */
package app.repository

import com.wellatec.myoperations.generic_list.filter.Filter
import app.model.FieldOperationSummary2

class ChemicalFilterPredicate(
  private val repository: ClientRepository,
  private val filters: Collection<Filter>?
) : (FieldOperationSummary2) -> Boolean {
  override fun invoke(operation: FieldOperationSummary2): Boolean {
    val fo = filters ?: return true
    val chemicals = mutableSetOf<String>()
    val product = operation.product
    if (product != null) {
        chemicals.add(product.name)
        product.components?.let { components ->
            chemicals.addAll(components.mapNotNull { it.product?.name })
        }
    }
    val f = fo.filter { it.cropSeason == operation.cropSeason }.map { it.filterString }
    // A null product leaves the set empty, so the operation is rejected.
    return f.intersect(chemicals).isNotEmpty()
  }
}
