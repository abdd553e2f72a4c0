/*
 * Checked-change listener that branches on actionType. With 0 it treats the fragment as
 * NotificationSettingsFragment, logs an analytics event carrying the new state and saves the
 * org-only setting on the io dispatcher. With any other value it treats the fragment as
 * ProductCreationSummaryFragment and sets restrictedUse; a fragment of the wrong type throws
 * ClassCastException.
 */
package app.ui.listeners

import android.os.Bundle
import android.widget.CompoundButton

import androidx.fragment.app.Fragment

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SwitchCheckedListener2(private val fragment: Fragment, private val actionType: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (actionType) {
            0 -> {
                (fragment as NotificationSettingsFragment).apply {
                    Bundle().apply {
                        putBoolean("ORG_ONLY_NOTIFICATIONS_ENABLED", isChecked)
                        (requireContext().applicationContext as MyOperationApplication).analyticsManager.logEvent(this, "ORG_ONLY_NOTIFICATIONS_TAPPED")
                    }
                    val settingsViewModel = viewModel
                    // The push switch is read here on the main thread, capturing its state at tap
                    // time, before the io coroutine starts.
                    val pushNotificationsEnabled = pushNotificationsEnabledSwitch.isChecked
                    GlobalScope.launch(settingsViewModel.dispatchers.io()) {
                        settingsViewModel.updateOrgOnly(isChecked, pushNotificationsEnabled)
                    }
                }
            }

            else -> (fragment as ProductCreationSummaryFragment).apply {
                ProductCreationSummaryFragment.DEFAULT_REQUEST_CODE
                viewModel.restrictedUse = isChecked
            }
        }
    }
}
