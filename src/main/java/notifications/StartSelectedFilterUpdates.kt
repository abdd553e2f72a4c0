/*
 * Saves the notification list's severity selections: each distinct change to the selected filters
 * becomes a list of filter strings stored under the severity key.
 */
package notifications

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged as l

/**
 * Saves the applied severity filters when they change
 */
internal class StartSelectedFilterUpdates(
    private val viewModel: NotificationListViewModel
) {
    suspend fun run() {
        viewModel
            .severityFilter.genericListFilter
            .selectedFiltersLiveData
            .asFlow()
            .l()
            .collect { appliedSeverityFilters ->
                val strings = appliedSeverityFilters.map { it.filterString }
                // The whole current selection is saved each time, so clearing every filter stores
                // an empty list.
                viewModel.filterRepository.updateFilters("notificationsList", "severity", strings)
            }
    }
}
