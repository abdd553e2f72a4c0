/*
 * Builds product filters from lists of lightweight field operations. The operations are grouped by
 * cropSeason, and each group's product names become Filters tagged with that season. The merged
 * list is then sorted and emitted once for every upstream list.
 */
package fieldlist

import com.wellatec.api.axiom.generated.v3.Component
import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.FlowCollector
import app.filter5.FilterDisplayComparator

class ProductFilterCollector(
    private val result: FlowCollector<List<Filter>>,
    private val label: FieldListViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(emission: Any?) {
        // Unchecked cast: a non-List emission throws ClassCastException, and wrong element types
        // fail only when they are read below.
        val fieldOperationLites = emission as List<FieldOperationLiteForFiltering>

        // For one season holding a product M with isLorneTro true and components A and B, plus a
        // plain product A, the names become A, B, M, A, and distinct then leaves A, B, M.
        fieldOperationLites.groupBy { it.cropSeason }
            .map { (year, fieldOps) ->
                fieldOps.mapNotNull { fieldOp ->
                    fieldOp.product
                }.map { product ->
                    // A tank mix contributes each component name plus its own name
                    if (product.isLorneTro) {
                        product.components.map { it.product.name } + product.name
                    } else {
                        listOf(product.name)
                    }
                }.flatten().distinct().filterNotNull().map { productFilterDisplayName ->
                    Filter(
                        filterString = productFilterDisplayName,
                        displayString = productFilterDisplayName,
                        analyzeQueryPath = "", switchText = null, cropSeason = year
                    )
                }
            }
            .flatten()
            .distinct()
            .sortedWith(FilterDisplayComparator())
            .also { productFiltersFinal ->
                result.emit(productFiltersFinal)
            }
    }
}
