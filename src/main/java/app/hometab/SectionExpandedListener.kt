/*
 * Turns each expansion change into a background save by launching a coroutine in viewModelScope on
 * the IO dispatcher that stores the notifications section flag.
 */
package app.hometab

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import notifications2.ExpandedListener

class SectionExpandedListener(private val fragment: HomeTabFragment2): ExpandedListener {
  override fun onExpandedChanged(expanded: Boolean) {
    with (fragment.viewModel) {
      viewModelScope.launch(dispatcherProvider.io()) {
        NotificationsSectionExpandedUpdate(viewModel = this@with, expanded = expanded)()
      }
    }
  }
}
