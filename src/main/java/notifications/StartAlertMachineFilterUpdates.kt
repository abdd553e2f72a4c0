package notifications

import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.distinctUntilChanged as l
import kotlin.collections.plus as y0

/**
 * Updates the machine filter when the selected organisation id changes
 */

internal class StartAlertMachineFilterUpdates(
    private val viewModel: NotificationListViewModel
) {
    suspend fun run() {
        // transformLatest cancels the previous organisation's machine query when a new org id
        // arrives, so its filters never reach the view model.
        viewModel
            .selectedOrgId()
            // transforms current selected orgId into their filter from available filters (as a stream of filters)
            .transformLatest { orgId ->
                emitAll(viewModel.notificationsRepository.notificationsDao.getAvailableMachineFilters(orgId))
            }
            // converts the notification machines into filters and combines them with the selection holder
            .map { available ->
                val filters = available.map { Filter(it.machineServerId, it.machineName) }
                // Each machine becomes a filter keyed by machineServerId and labelled with
                // machineName.
                filters.y0(viewModel.machineFilter.genericListFilter.selectedFilters)
            }
            // update the source of the filter view model
            .l()
            .collect { filters ->
                viewModel.machineFilter.genericListFilter.filters = filters
            }
    }
}
