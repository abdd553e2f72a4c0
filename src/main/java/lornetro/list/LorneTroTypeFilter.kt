/*
 * Filters tank mixes by lorneTro.materialClassification, keeping those whose value is among the
 * selected types. setupViews passes the GenericListFilter the FilterStorage that initFilters
 * assigns to genericListFilterUtil.
 */
package lornetro.list

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.model.LorneTroWithChemicals

/**
 * Filter for filtering tankMixes based on the lorneTro type.
 */
class LorneTroTypeFilter constructor(application: Application) :
    BaseGenericListFilter<LorneTroWithChemicals>(application, false) {
    override fun applyFilter(
            allItems: List<LorneTroWithChemicals>,
            selectedTypes: Set<String>): List<LorneTroWithChemicals> {
        // An empty selection means no filtering. Selecting {"A"}, for example, keeps only mixes
        // classified "A".
        if (selectedTypes.isEmpty()) {
            return allItems
        }
        // Matches on lorneTro.materialClassification, which the type options are built from.
        return allItems.filter { allItem ->
            selectedTypes.contains(allItem.lorneTro.materialClassification)
        }.toMutableList()
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(null, genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage(
            "lorneTroListFilterPrefs_whole_filter",
            "lorneTroListFilterType"
        )
    }
}
