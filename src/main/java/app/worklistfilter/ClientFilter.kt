/*
 * Narrows work-list items to those whose field's client name is among the selected values, and
 * returns the whole list when nothing is selected. initFilters creates the storage that setupViews
 * hands to the single-select filter, so initFilters has to run first.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class ClientFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    /**
     * Reads genericListFilter, so the superclass constructor must have assigned it before this
     * subclass initializer runs; the filter then starts inactive.
     */
    init {
        genericListFilter.active = false
    }

    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilters: Set<String>): List<ZalmeLorListObject> {
        return if (CollectionUtils.isEmpty(selectedFilters)) {
            allItems
        } else {
            val filteredItems = ArrayList<ZalmeLorListObject>()
            for (item in allItems) {
                // The match is exact and case-sensitive, and a missing field or client name gives
                // null, which the set never contains. Duplicates in allItems are kept in input
                // order.
                if (selectedFilters.contains(item.field?.clientName)) {
                    filteredItems.add(item)
                }
            }
            filteredItems
        }
    }

    override fun setupViews(context: Context) {
        genericListFilter = SingleSelectFilter(
            context.getString(R.string.CLIENT), genericListFilterUtil
        )
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "zalmeLorListClientFilterType", true)
    }
}
