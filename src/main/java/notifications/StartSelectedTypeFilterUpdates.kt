/*
 * Saves the notification list's type selections: each distinct change to the selected filters
 * becomes a list of filter strings stored under the eventtype key.
 */
package notifications

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged as l

/**
 * Saves the applied type filters when they change
 */
internal class StartSelectedTypeFilterUpdates(
    private val viewModel: NotificationListViewModel
) {
    suspend fun run() {
        viewModel.typeFilter
            .genericListFilter
            .selectedFiltersLiveData
            .asFlow()
            .l()
            .collect { appliedTypeFilters ->
                val strings = appliedTypeFilters.map { it.filterString }
                // The whole selection replaces what was stored, so an empty selection is saved as
                // an empty list.
                viewModel.filterRepository.updateFilters("notificationsList", "eventtype", strings)
            }
    }
}
