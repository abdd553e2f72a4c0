/*
 * Keeps work-list items whose field's farm name exactly matches a selected value, and returns all
 * items when nothing is selected. The storage built in initFilters feeds the single-select filter
 * made in setupViews, and the filter starts inactive.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class FarmFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilters: Set<String>): List<ZalmeLorListObject> {
        return if (CollectionUtils.isEmpty(selectedFilters)) {
            allItems
        } else {
            val filteredItemsSet = LinkedHashSet<ZalmeLorListObject>()
            for (item in allItems) {
                // When a selection exists, items with no field or no farm name are dropped. The
                // set also collapses an item that repeats in allItems to its first position, so
                // [a, b, a] with both matching gives [a, b].
                item.field?.farmName?.let { farmName ->
                    if (selectedFilters.contains(farmName)) {
                        filteredItemsSet.add(item)
                    }
                }
            }

            filteredItemsSet.toList()
        }
    }

    override fun setupViews(context: Context) {
        genericListFilter = SingleSelectFilter(
            context.getString(R.string.FARM),
            genericListFilterUtil
        )
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "zalmeLorListFarmFilterType", true)
    }
}
