/*
 * Predicate that performs the same test as AnalysisProductSelector, matching only the summary
 * product name query path.
 */
package app.data.dao

import com.wellatec.myoperations.generic_list.filter.Filter

class SummaryProductSelector : Function1<Filter, Boolean> {
    override fun invoke(filter: Filter): Boolean {
        val (_, _, path) = filter
        return path == "SummaryAnalysisEntity.summaryProductName"
    }
}
