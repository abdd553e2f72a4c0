/*
 * Predicate that accepts a Filter only when its third destructured component is exactly the
 * summary product name query path.
 */
package app.data.dao

import com.wellatec.myoperations.generic_list.filter.Filter

class AnalysisProductSelector : Function1<Filter, Boolean> {
    override fun invoke(filter: Filter): Boolean {
        val (_, _, path) = filter
        return path == "SummaryAnalysisEntity.summaryProductName"
    }
}
