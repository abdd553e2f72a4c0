/*
 * Handles the machine section's expand toggle by running MachineSectionExpandedUpdate with the new
 * choice in the view model's scope on the IO dispatcher.
 */
package app.hometab

import app.home.activemachines.ExpandedStateListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SevereToggleHandler(
        private val viewModel: HomeTabFragment2
) : ExpandedStateListener {
    override fun onExpandedChanged(
            expandedChoice: Boolean
    ) {
        // The field named viewModel holds the fragment; this local is the fragment's view model.
        val viewModel = viewModel.viewModel
        val scope = viewModel.viewModelScope
        val dispatcher = viewModel.dispatcherProvider.io()
        val lambda = MachineSectionExpandedUpdate(viewModel, expandedChoice)
        // launch returns at once, and the update is cancelled along with the view model scope.
        scope.launch(dispatcher) { lambda() }
    }
}
