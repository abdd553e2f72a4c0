package app.repository

import app.model.FieldOperationSummary
import com.wellatec.myoperations.generic_list.filter.Filter

private class CropSeasonFilterPredicate(
    private val ownerRepository: ClientRepository,
    private val filters: Collection<Filter>?
) : (FieldOperationSummary) -> Boolean {

    /**
     * Null filters accept everything. With no filter for this crop season the summary is rejected;
     * otherwise its crop name must equal one filter string.
     */
    override fun invoke(fieldOperationSummary: FieldOperationSummary): Boolean {
        val filters = filters ?: return true
        return filters
            .filter { it.cropSeason == fieldOperationSummary.cropSeason }
            .map { it.filterString }
            .takeIf { it.isNotEmpty() }
            ?.any { it == fieldOperationSummary.cropName }
            ?: false
    }

}
