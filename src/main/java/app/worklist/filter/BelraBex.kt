package app.worklist.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.workitems.DocListItem
import com.wellatec.myoperations.R

class BelraBex(context: Context) : BaseGenericListFilter(context, true) {

    override fun applyFilter(allItems: MutableList<DocListItem.WorkItem>, selectedTypes: MutableSet<String>): MutableList<DocListItem.WorkItem> {
        if (selectedTypes.isNotEmpty()) {
            return allItems.filter { it.fieldOperation.workType in selectedTypes }.toMutableList()
        }
        return allItems
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.WORK), getGenericListFilterUtil(), false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "WORK_LIST_TYPE_FILTER_KEY", isMultiSelect())
    }
}
