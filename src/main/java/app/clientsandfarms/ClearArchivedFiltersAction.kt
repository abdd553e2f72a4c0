/*
 * Suspending action that clears the "archived" applied filters under a fixed key through the view
 * model's filter repository.
 */
package app.clientsandfarms

import kotlinx.coroutines.CoroutineScope

internal class ClearArchivedFiltersAction(private val viewModel: ClientsAndFarmsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) { viewModel.filterRepository.clearAppliedFilters("setupTabLandDorroTro", "archived") }
}
