package app.ui.click

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ArchivedFilterViewModel.archivedSelectJob() {
    // Inserts the same "enabled" key that ArchivedSwitchStateFlow looks for.
    viewModelScope.launch {
        with(filterRepository) {
            insertFilters(
                filterScope,
                filterType,
                "enabled"
            )
        }
    }
}

/**
 * The select job as DispatchClickListener launches it: the caller picks scope and dispatcher,
 * so only the insert runs here.
 */
class ArchivedSelectJob(
    private val viewModel: ArchivedFilterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        with(viewModel.filterRepository) {
            insertFilters(
                viewModel.filterScope,
                viewModel.filterType,
                "enabled"
            )
        }
    }
}
