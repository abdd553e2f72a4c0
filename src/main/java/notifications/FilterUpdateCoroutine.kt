/*
 * Collects the view model's organization id flow, and for each emitted id sets the notifications
 * list's search filter to that id, or to an empty list when it is null.
 */
package notifications

import kotlinx.coroutines.flow.FlowCollector

internal class FilterUpdateCoroutine(private val viewModel: NotificationListViewModel) {
    suspend fun run() {
        viewModel.orgIdState.collect(object : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                viewModel.filterRepository.updateFilters(
                    "notificationsList",
                    "search",
                    listOfNotNull(value)
                )
            }
        })
    }
}
