/*
 * Decides whether a field operation summary passes the user's operation filters. Only filters for
 * the summary's crop season count, and each one maps its filter string to the operation types it
 * lets through.
 */
package app.repository

import app.data.dao.OperationsRepository
import app.model.FieldOperationSummary2
import com.wellatec.myoperations.generic_list.filter.Filter

class OperationFilter(
    private val repository: OperationsRepository,
    private val filterTypeList: Collection<Filter>?
) : Function1<FieldOperationSummary2, Boolean> {

    override fun invoke(fieldSummary: FieldOperationSummary2): Boolean {
        // A non-null but empty collection, or one with no filter for this season, leaves the list
        // empty and rejects the summary.
        if (filterTypeList != null) {
            val yearFilterList =
                filterTypeList.filter { it.cropSeason == fieldSummary.cropSeason }
            // Each filter lets through the operation types it stands for.
            val filteredList = yearFilterList.flatMap { filter ->
                when (filter.filterString) {
                    "not applied" -> listOf("tillage", "seeding", "harvest")
                    "not harvested" -> listOf("tillage", "seeding", "application")
                    "not seeded" -> listOf("tillage", "application", "harvest")
                    "not tilled" -> listOf("seeding", "application", "harvest")
                    "applied" -> listOf("application")
                    "harvested" -> listOf("harvest")
                    "tilled" -> listOf("tillage")
                    "seeded" -> listOf("seeding")
                    else -> emptyList()
                }
            }
            val operationType = fieldSummary.operationType
            // For example, a "not harvested" filter keeps tillage, seeding and application
            // summaries and rejects harvest ones.
            return filteredList.contains(operationType)
        }
        // When there is no filter collection at all, every summary passes.
        return true
    }
}
