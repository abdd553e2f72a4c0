/*
 * Filters machine notifications by machine for the list's equipment filter. initFilters creates
 * the FilterStorage that holds the selection under fixed preference names, and setupViews hands
 * that storage to the GenericListFilter, so initFilters must run first.
 */
package app.notifications.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import app.notification.MachineNotification as MachineItem

class MachineFilterAdapter(context: Context) : BaseGenericListFilter<MachineItem>(context, true) {

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(
                context.getString(R.string.EQUIPMENT),
                genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("notificationListFilterPrefs_whole_filter",
                "NOTIFICATION_LIST_MACHINE_FILTER_KEY",
                multiSelect)
    }

    override fun applyFilter(allItems: List<MachineItem>,
                             selectedFilterValues: Set<String>): List<MachineItem> {
        // With no selection, every item is kept; otherwise a selection of {"7"} keeps only
        // notifications whose machineId is "7".
        return if (selectedFilterValues.isEmpty()) allItems else allItems.filter { selectedFilterValues.contains(it.notification.machineId) }
    }

}
