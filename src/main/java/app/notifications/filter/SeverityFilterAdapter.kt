/*
 * Narrows a notification list by severity. setupViews reads genericListFilterUtil, so initFilters
 * must run before it. The stored selection goes to applyFilter, which keeps only items whose
 * severity string is in the selected set.
 */
package app.notifications.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import app.notification.MachineNotification as MachineItem

class SeverityFilterAdapter(context: Context) : BaseGenericListFilter<MachineItem>(context, true) {

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(
                context.getString(R.string.notification_severity),
                genericListFilterUtil, false)
    }

    override fun initFilters() {
        // Shares its preferences name with the type filter, but the key is distinct, so each
        // filter keeps its own selection.
        genericListFilterUtil = FilterStorage("notificationListFilterPrefs_whole_filter",
                "NOTIFICATION_LIST_SEVERITY_FILTER_KEY",
                multiSelect)
    }

    override fun applyFilter(allItems: List<MachineItem>,
                             selectedFilterValues: Set<String>): List<MachineItem> {
        // An empty selection means no filter. {"HIGH"} keeps only items whose severity equals
        // "HIGH".
        return if (selectedFilterValues.isEmpty()) allItems else allItems.filter { selectedFilterValues.contains(it.notification.severity) }
    }

}
