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
