/*
 * Selection sheet for filters: each item from the "items" parcelable array is cast to Filter and
 * labelled by its display string.
 */
package app.selection.ui

import com.wellatec.myoperations.generic_list.filter.Filter

class FilterSelectionSheet : SelectionBottomSheet<Filter>() {
    override fun getItemLabel(item: Filter): String {
        return item.displayString;
    }

    override fun getItems(): List<Filter>? {
        return arguments?.getParcelableArray("items")?.map { it as Filter }?.toList()
    }
}
