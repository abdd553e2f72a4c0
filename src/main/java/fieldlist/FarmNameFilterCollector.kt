/*
 * Turns each list of field objects from upstream into a sorted list of farm-name filters and
 * passes it to the wrapped collector. Every upstream list yields exactly one filter list
 * downstream.
 */
package fieldlist

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.FlowCollector
import app.filter5.FilterDisplayComparator

class FarmNameFilterCollector(
    private val result: FlowCollector<List<Filter>>,
    private val label: FieldListViewModel
) : FlowCollector<Any?> {

    /**
     * For example, farm names North, missing and North map to North, OTHER text and North, and
     * distinct leaves two filters.
     */
    override suspend fun emit(emission: Any?) {
        // Unchecked cast: a non-List emission throws ClassCastException here, while wrong element
        // types fail only when the map below reads them.
        val allFieldOps = emission as List<FieldListObject>
        // Looked up on every emission through label.filterConstructor's context.
        val other = label.filterConstructor.context.getString(R.string.OTHER)

        // Fields without a farm name are grouped under "Other"
        allFieldOps.map { fieldListObject ->
            fieldListObject.field?.farmName ?: other
        }
            .distinct()
            .map { filterDisplayName ->
                Filter(
                    filterString = filterDisplayName,
                    displayString = filterDisplayName
                )
            }
            .sortedWith(FilterDisplayComparator())
            .also { farmNameFiltersFinal ->
                result.emit(farmNameFiltersFinal)
            }
    }
}
