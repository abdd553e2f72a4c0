/*
 * Narrows a notification list by event type. setupViews reads genericListFilterUtil, so
 * initFilters must run before it. The stored selection goes to applyFilter, which keeps only items
 * whose type's eventType string is in the selected set.
 */
package app.notifications.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R
import app.notification.NotificationItem

class TypeFilterAdapter(context: Context) : BaseGenericListFilter<NotificationItem>(context, true) {

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(
                context.getString(R.string.notification_category),
                genericListFilterUtil, false)
    }

    override fun initFilters() {
        // Uses the same preferences name as the severity filter, with its own key, so both
        // selections persist side by side.
        genericListFilterUtil = FilterStorage("notificationListFilterPrefs_whole_filter",
                "NOTIFICATION_LIST_TYPE_FILTER_KEY",
                multiSelect)
    }

    override fun applyFilter(allItems: List<NotificationItem>,
                             selectedFilterValues: Set<String>): List<NotificationItem> {
        // An empty set returns the input list unchanged rather than filtering everything out.
        return if (selectedFilterValues.isEmpty()) allItems else allItems.filter { selectedFilterValues.contains(it.notification.type.eventType) }
    }

}
