/*
 * Fetches a session cookie and emits it into the view model's cookieFlow. A null result emits
 * nothing, and any exception is logged, not rethrown.
 */
package addequipment

import com.wellatec.myoperations.utility.AppLogger
import addequipment.AddEquipmentWebViewModel as AddEquipmentWebViewViewModel

class FetchCookieCoroutine(private val viewModel: AddEquipmentWebViewViewModel) {
    suspend fun invokeSuspend() {
        try {
            // The fetch makes a blocking network call and does not switch dispatcher, so it runs
            // on whatever dispatcher the caller uses.
            val cookie = viewModel.cookieFetcher.fetchSessionCookie()
            if (cookie != null) {
                viewModel.cookieFlow.emit(cookie)
            }
        } catch (e: Exception) {
            AppLogger.logErrorDetailed(
                "f",
                "Error pulling cookies",
                e,
                true
            )
        }
    }
}
