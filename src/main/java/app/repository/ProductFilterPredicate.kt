/*
 * Keeps an operation when a filter of its crop season matches one of its variety names; null
 * filters let every operation through.
 */
package app.repository

import com.wellatec.myoperations.generic_list.filter.Filter
import app.model.FieldOperationSummary2

class ProductFilterPredicate(
  private val repository: ClientRepository,
  private val filters: Collection<Filter>?
) : (FieldOperationSummary2) -> Boolean {
  override fun invoke(operation: FieldOperationSummary2): Boolean {
    val fo = filters ?: return true
    val variety = operation.varieties?.map { it.name }
    // Null varieties give an empty set, rejecting the operation.
    val set = variety?.toSet().orEmpty()
    val filterStrings = fo.filter { it.cropSeason == operation.cropSeason }.map { it.filterString }
    return filterStrings.intersect(set).isNotEmpty()
  }
}
