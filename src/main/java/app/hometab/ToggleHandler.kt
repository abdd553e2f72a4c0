/*
 * Handles the active fields section's toggle by running ActiveFieldsExpandedUpdate with the new
 * choice in the view model's scope on the IO dispatcher.
 */
package app.hometab

import app.home.activefields.ExpandListener as ExpandedFieldsListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ToggleHandler(
        private val viewModel: HomeTabFragment2
) : ExpandedFieldsListener {
    override fun onToggle(
            expandedChoice: Boolean
    ) {
        // The field named viewModel holds the fragment; this local is the fragment's view model.
        val viewModel = viewModel.viewModel
        val scope = viewModel.viewModelScope
        val dispatcher = viewModel.dispatcherProvider.io()
        val lambda = ActiveFieldsExpandedUpdate(viewModel, expandedChoice)
        // launch returns at once, and the update is cancelled along with the view model scope.
        scope.launch(dispatcher) { lambda() }
    }
}
