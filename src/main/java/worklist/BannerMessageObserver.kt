/*
 * Shows each banner message value as a snackbar, queued through the view model's UI message
 * service rather than displayed directly.
 */
package worklist

import snackbar.SnackbarFactory
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.utility.ConsumableValue

class BannerMessageObserver(private val fragment: WorkListFragment) : (ConsumableValue<BannerMessage>) -> Unit {
  override fun invoke(antMessage: ConsumableValue<BannerMessage>) {
    val consumed = antMessage.consume()
    if (consumed != null) {
      // requireContext throws if the fragment is no longer attached.
      val snackbar = SnackbarFactory.create(
        fragment.requireContext(),
        fragment.snackbarContainer,
        consumed.message,
        consumed.type
      )
      fragment.viewModel.uiMessageService.enqueue(snackbar)
    }
  }
}
