/*
 * Reacts to the first non-null location a LiveData delivers: a fix with accuracy of 64 or less
 * starts sharing for the pending breadcrumb store, and a worse one shows a GPS accuracy dialog.
 * Starting runs in a main-dispatcher coroutine that records the machine id, clears the pending
 * store and waits. It then fills the shared tracking context wrapper, optionally activates the
 * NMEA provider, prepares and starts tracking, launches the foreground location service, and
 * finally saves a breadcrumb on the io dispatcher. State is shared through MltManager's fields,
 * and two communication events bracket the start.
 */
package app.managers

import android.content.Intent
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.managers.MltManager.tag as TAG
import app.managers.MltManager.breadcrumbStore
import kotlinx.coroutines.delay
import app.managers.MltManager.dispatcherProvider
import app.managers.MltManager.lastMachineId
import app.managers.MltManager.lazyScope
import app.managers.MltManager.mltManager
import app.managers.MltManager.orgId
import app.managers.MltManager.publishCommunicationEvent
import app.managers.MltManager.trackingContextWrapper
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.LocationManager
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext
import com.wellatec.mlt.LocationService as MltService
import com.wellatec.myoperations.utility.AppLogger
import dialogs.GpsAccuracyDialogFragment
import features.FeatureFlag
import features.FeatureFlags
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationObserver(private val fragment: Fragment, private val locationData: LiveData<Location?>) :
    Observer<Location?> {
    /**
     * Null values are skipped and keep the observer attached; any non-null value, accepted or not,
     * detaches it at the end.
     */
    override fun onChanged(value: Location?) {
        if (value != null) {
            val isValidAccuracy = value.accuracy <= 64.0f
            if (isValidAccuracy) {

                // With no pending breadcrumb store, an accurate fix starts nothing, though the
                // observer still detaches.
                breadcrumbStore?.let {

                    val currentContext = fragment.requireContext()

                    publishCommunicationEvent("mlsAboutToStartSharing", it.serverId)

                    lazyScope.launch(dispatcherProvider.main()) {

                        lastMachineId.value = it.serverId

                        // Cleared before the two-second wait, so code reading breadcrumbStore
                        // meanwhile finds no pending store.
                        breadcrumbStore = null

                        delay(2000L)

                        trackingContextWrapper.apply {
                            machineId = it.serverId
                            organizationId = orgId
                        }

                        if (FeatureFlags.isEnabled(FeatureFlag.MLT_NMEA_PROVIDER)) {
                            val successfulNmeaActivation = LocationManager.getInstance().activateNmeaProvider()
                            AppLogger.logDebug(
                                TAG, "Success initializing NMEA provider: $successfulNmeaActivation"
                            )
                        }

                        // Built from the wrapper just filled, so tracking uses the server id and
                        // orgId set above.
                        val trackingContext = TrackingContext().apply {
                            machineId = trackingContextWrapper.machineId
                            organizationId = trackingContextWrapper.organizationId
                            AppLogger.logDebug(TAG, "Preparing tracking for orgId: $organizationId and machineId: $machineId")
                        }

                        mltManager.let { manager ->
                            manager.manager.let {
                                // The context is handed to prepareTracking before start is called.
                                it.prepareTracking(trackingContext)
                                it.start()
                            }

                            // Here it is the breadcrumb store, whose name goes to the service as
                            // the machine name extra.
                            Intent(currentContext, MltService::class.java).let { startIntent ->
                                startIntent.putExtra("machineNameExtra", it.name)
                                currentContext.startForegroundService(startIntent)
                            }
                        }

                        publishCommunicationEvent("mlsStartedSharing", it.serverId)

                        withContext(dispatcherProvider.io()) {
                            BreadcrumbSaveTask(it.serverId, value).run()
                        }
                    }
                }
            } else {
                // An imprecise fix discards the pending store, so no later fix starts sharing for
                // it.
                breadcrumbStore = null
                val fm = fragment.parentFragmentManager
                val gpsAccuracyDialog = GpsAccuracyDialogFragment()
                gpsAccuracyDialog.show(fm, gpsAccuracyDialog.dialogTag)
            }
            locationData.removeObserver(this)
        }
    }
}
