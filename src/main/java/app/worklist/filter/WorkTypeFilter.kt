/*
 * Filters work items by their field operation type and stores the selection under a work-list
 * preference key.
 */
package app.worklist.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.workitems.DocListItem
import com.wellatec.myoperations.R

class WorkTypeFilter(context: Context) : BaseGenericListFilter<DocListItem.WorkItem>(context, true) {

    override fun applyFilter(allItems: List<DocListItem.WorkItem>, selectedTypes: Set<String>): List<DocListItem.WorkItem> {
        // An empty selection shows everything. Otherwise an item stays only if its operation type
        // is one of the selected strings, compared exactly.
        if (selectedTypes.isNotEmpty()) {
            return allItems.filter { it.fieldOperation.operationType in selectedTypes }.toMutableList()
        }
        return allItems
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.WORK), genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "WORK_LIST_TYPE_FILTER_KEY", multiSelect)
    }
}
