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
