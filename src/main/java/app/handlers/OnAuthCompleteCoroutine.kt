/*
 * After authentication, registers push notifications and then, if there is no current org, signals
 * data loading; otherwise it launches the org load on the IO dispatcher.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.launch

class OnAuthCompleteCoroutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.registerPushNotifications()

        when (val org = viewModel.getOperationApplication().getCurrentOrg()) {
            null -> viewModel.dataLoadingLiveData.setValue(ConsumableValue(true))
            else -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { OnOrgLoadCoroutine(viewModel, org).run() }
        }
        // These lines run right away and do not wait for the launched org load.
        viewModel.isLoggedInLiveData.value = ConsumableValue(false)
        viewModel.loginInProgress = false
    }
}
