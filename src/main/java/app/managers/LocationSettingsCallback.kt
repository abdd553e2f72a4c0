/*
 * Responds to LocationSettingsHelper's location-settings check for a fragment. It shows a GPS
 * accuracy dialog when device GPS is off, clears MltManager's breadcrumb store and shows a
 * permission dialog when permission is missing, and once the settings are satisfied it starts
 * observing the default location.
 */
package app.managers

import androidx.fragment.app.Fragment
import com.wellatec.mlt.LocationSettingsHelper
import dialogs.LocationPermissionDialogFragment
import dialogs.GpsAccuracyDialogFragment

class LocationSettingsCallback(private val fragment: Fragment) : LocationSettingsHelper.Callback {

        override fun onDeviceGpsNotEnabled() {
            // A detached fragment has no parent fragment manager to show the dialog in, so nothing
            // is done.
            if (!fragment.isAdded) return
            val fragmentManager = fragment.parentFragmentManager
            val dialog = GpsAccuracyDialogFragment()
            dialog.show(fragmentManager, dialog.dialogTag)
        }

        override fun onLocationPermissionNotGranted() {
            MltManager.breadcrumbStore = null
            val dialog = LocationPermissionDialogFragment()
            dialog.show(fragment.parentFragmentManager,
                dialog.dialogTag)
        }

        override fun onLocationSettingsSatisfied() {
            val locationLiveData = MltManager.appSettings.defaultLocationLiveData
            locationLiveData.observeForever(LocationObserver(fragment, locationLiveData))
        }
    }
