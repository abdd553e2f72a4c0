/*
 * Stores the notification list's applied machine filters. Each time the selection live data emits
 * a list that differs from the previous one, the list's filter strings are written under the
 * notificationsList and machine keys.
 */
package notifications

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged as l

/**
 * Saves the applied machine filters when they change
 */
internal class StartSelectedMachineFilterUpdates(
    private val viewModel: NotificationListViewModel
) {
    /**
     * A flow made from live data does not complete, so this suspends until the caller's coroutine
     * is cancelled.
     */
    suspend fun run() {
        viewModel
            .machineFilter.genericListFilter
            .selectedFiltersLiveData
            .asFlow()
            .l()
            .collect { appliedMachineFilters ->
                val strings = appliedMachineFilters.map { it.filterString }
                viewModel.filterRepository.updateFilters("notificationsList", "machine", strings)
            }
    }
}
