/*
 * Keeps work items whose farm is among the selected names, or all items when none are selected.
 * The default farm becomes title and stands in for a missing farm name; setupViews needs the
 * storage that initFilters creates.
 */
package app.worklist.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.workitems.DocListItem
import com.wellatec.myoperations.R

class FarmFilter(context: Context, defaultFarm: String?) : BaseGenericListFilter<DocListItem.WorkItem>(context, true) {
    init {
        title = defaultFarm
    }

    override fun applyFilter(allItems: List<DocListItem.WorkItem>, selectedTypes: Set<String>): List<DocListItem.WorkItem> {
        if (selectedTypes.isNotEmpty()) {
            // Items without a farm are matched under the default farm name
            return allItems.filter {
                // Example: with {"East"} selected, title "East" and a null farmName, farm becomes
                // "East", so the item is kept.
                val farm = it.field.farmName ?: title
                farm in selectedTypes
            }.toMutableList()
        }
        return allItems
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.FARM), genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "WORK_LIST_FARM_FILTER_KEY", multiSelect)
    }
}
