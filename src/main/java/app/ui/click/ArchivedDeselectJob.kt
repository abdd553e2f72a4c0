package app.ui.click

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ArchivedFilterViewModel.archivedDeselectJob() {
    // The delete runs in viewModelScope, so destroying the view does not cancel it.
    viewModelScope.launch {
        with(filterRepository) {
            deleteFilters(
                filterScope,
                filterType,
                listOf("enabled")
            )
        }
    }
}

/**
 * The deselect job as DispatchClickListener launches it: the caller picks scope and dispatcher,
 * so only the delete runs here.
 */
class ArchivedDeselectJob(
    private val viewModel: ArchivedFilterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        with(viewModel.filterRepository) {
            deleteFilters(
                viewModel.filterScope,
                viewModel.filterType,
                listOf("enabled")
            )
        }
    }
}
