/*
 * Keeps the type filter's offered list in step with the notification types stored for the selected
 * organisation. Each organisation id starts a DAO query. DTC event types are dropped and the rest
 * become Filter objects with labels from string resources. The current selections are appended,
 * and each changed list is written back to the filter holder.
 */
package notifications

import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.NotificationCategory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.distinctUntilChanged as l
import kotlin.collections.minus as m0
import kotlin.collections.plus as y0

/**
 * Updates the type filter available list when the selected organisation id changes
 */
internal class StartAlertTypeFilterUpdates(
    private val viewModel: NotificationListViewModel
) {
    suspend fun run() {
        // transformLatest cancels the previous organisation's DAO flow when a new id arrives, so
        // types from an old organisation stop arriving after a switch.
        viewModel
            .selectedOrgId()
            .transformLatest { selectedOrgId ->
                emitAll(viewModel.notificationsRepository.notificationsDao.getAvailableTypeFilters(selectedOrgId))
            }
            // converts the notification types into filters and combines them with the selection holder
            .map { availableTypes ->
                val filters =
                    availableTypes.m0(NotificationCategory.DTC_EVENT).map {
                        Filter(
                            it.eventType,
                            viewModel.application.getString(it.title)
                        )
                    }
                // Appending the selected filters keeps a selection visible even when the chosen
                // organisation has no notifications of that type.
                filters.y0(viewModel.typeFilter.genericListFilter.selectedFilters)
            }
            .l()
            .collect { filters ->
                viewModel.typeFilter.genericListFilter.filters = filters
            }
    }
}
