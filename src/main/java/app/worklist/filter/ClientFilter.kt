/*
 * Keeps work items whose client is among the selected names, or all items when none are selected.
 * setupViews passes the storage built by initFilters to the filter view, so initFilters must run
 * first.
 */
package app.worklist.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.workitems.DocListItem
import com.wellatec.myoperations.R

class ClientFilter(context: Context, defaultClient: String?) : BaseGenericListFilter<DocListItem.WorkItem>(context, true) {
    init {
        title = defaultClient
    }

    override fun applyFilter(allItems: List<DocListItem.WorkItem>, selectedTypes: Set<String>): List<DocListItem.WorkItem> {
        if (selectedTypes.isNotEmpty()) {
            // Items without a client are matched under the default client name
            return allItems.filter {
                // With {"North"} selected and title "North", an item with a null client is kept;
                // with a null title it is dropped.
                val client = it.field.clientName ?: title
                client in selectedTypes
            }.toMutableList()
        }
        return allItems
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.CLIENT), genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "WORK_LIST_CLIENT_FILTER_KEY", multiSelect)
    }
}
