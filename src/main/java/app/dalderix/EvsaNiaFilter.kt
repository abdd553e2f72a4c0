/*
 * Filters chemicals by type, with its selections kept under the daldeRix filter preference keys.
 * setupViews hands the storage that initFilters created to the GenericListFilter.
 */
package app.dalderix

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.model.ChemicalEntity

class EvsaNiaFilter(application: Application) :
    BaseGenericListFilter<ChemicalEntity>(application, false) {

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(null, genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("daldeRixFilterPrefs_whole_filter", "daldeRixNameFilterType")
    }

    override fun applyFilter(allItems: List<ChemicalEntity>, filterValues: Set<String>): List<ChemicalEntity> {
        // With no values selected nothing is filtered; otherwise a chemical is kept only if its
        // type equals one of the selected values exactly.
        if (filterValues.isEmpty()) {
            return allItems
        }
        return allItems.filter { chemicalEntity ->
            filterValues.contains(chemicalEntity.type)
        }
    }
}
