/*
 * Decides whether a field operation summary passes the crop filters: it passes only when a filter
 * for its crop season names its crop.
 */
package app.repository

import app.model.FieldOperationSummary2
import com.wellatec.myoperations.generic_list.filter.Filter

private class CropSeasonFilterPredicate(
    private val ownerRepository: ClientRepository,
    private val filters: Collection<Filter>?
) : (FieldOperationSummary2) -> Boolean {

    override fun invoke(fieldOperationSummary: FieldOperationSummary2): Boolean {
        // A null collection lets everything pass. An empty collection, or one with no filter for
        // the summary's season, rejects the summary.
        val filters = filters ?: return true
        return filters
            .filter { it.cropSeason == fieldOperationSummary.cropSeason }
            .map { it.filterString }
            .takeIf { it.isNotEmpty() }
            ?.any { it == fieldOperationSummary.cropName }
            ?: false
    }

}
