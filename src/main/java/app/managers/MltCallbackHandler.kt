/*
 * Receives the tracking library's lifecycle, error, location and track callbacks and only writes
 * them to the app log under MltManager's tag. No state is kept and nothing is passed on. A
 * companion helper adds up element hash codes to give a hash for a set.
 */
package app.managers

import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.ManagerCallbackInterface
import com.wellatec.mlt.jd_mobile_location_tracking.api.constants.ErrorCode.ErrorCode
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location
import com.wellatec.myoperations.utility.AppLogger

class MltCallbackHandler : ManagerCallbackInterface {

    override fun onStartMlt() {
        AppLogger.logInfoReport(MltManager.tag, "Start MLT", true)
    }

    override fun onStopMlt() {
        AppLogger.logInfoReport(MltManager.tag, "Stop MLT", true)
    }

    override fun onResumeMlt() {
        AppLogger.logInfoReport(MltManager.tag, "Resume MLT", true)
    }

    override fun onPauseMlt() {
        AppLogger.logInfoReport(MltManager.tag, "Pause MLT", true)
    }

    override fun onErrorMlt(s: String, errorCode: ErrorCode) {
        // Errors go through reportError rather than the info log used by the lifecycle callbacks.
        AppLogger.reportError(MltManager.tag, "MLT Error: $s. Code: $errorCode")
    }

    /**
     * A null location is still logged, as (null, null), rather than skipped.
     */
    override fun onLocationUpdateReceived(location: Location?) {
        val latitude: Double? = location?.latitude
        val longitude: Double? = location?.longitude
        AppLogger.logDebug(MltManager.tag, "Location update received. (lat, lon) = ($latitude, $longitude)")
    }

    override fun onCreateNewTrack(l: Long) {
        AppLogger.logDebugTagged(MltManager.tag, "Create new track: $l")
    }

    companion object {
        /**
         * Adds each element's hash code, counting a null element as 0, so element order does not
         * matter and an empty set gives 0; the Int sum wraps silently on overflow.
         */
        @JvmStatic
        fun computeSetHash(set: Set<*>): Int {
            // Simple hash computation based on elements
            return set.fold(0) { acc, element ->
                acc + (element?.hashCode() ?: 0)
            }
        }
    }
}
