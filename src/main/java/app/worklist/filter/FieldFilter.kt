/*
 * Keeps work items whose field name is among the selected names, or all items when none are
 * selected. The default field name becomes title and stands in for a missing name; setupViews
 * needs the storage that initFilters creates.
 */
package app.worklist.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.workitems.DocListItem
import com.wellatec.myoperations.R

class FieldFilter(context: Context, defaultField: String?) : BaseGenericListFilter<DocListItem.WorkItem>(context, true) {
    init {
        title = defaultField
    }

    override fun applyFilter(allItems: List<DocListItem.WorkItem>, selectedTypes: Set<String>): List<DocListItem.WorkItem> {
        if (selectedTypes.isNotEmpty()) {
            // Items without a field name are matched under the default field name
            return allItems.filter {
                // Example: with {"Lot 3"} selected, title "Lot 3" and a null name, fieldName
                // becomes "Lot 3", so the item is kept.
                val fieldName = it.field.name ?: title
                fieldName in selectedTypes
            }.toMutableList()
        }
        return allItems
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.FIELD), genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "WORK_LIST_FIELD_FILTER_KEY", multiSelect)
    }
}
