/*
 * Flags a login as in progress and posts a true logged-in event before suspending on the view
 * model's login.
 */
package app.handlers

import android.content.Context
import com.wellatec.myoperations.utility.ConsumableValue

class LoginPubCoroutine(
    private val viewModel: MainViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        viewModel.loginInProgress = true
        viewModel.isLoggedInLiveData.postValue(ConsumableValue(true))

        viewModel.login(context)
    }
}
