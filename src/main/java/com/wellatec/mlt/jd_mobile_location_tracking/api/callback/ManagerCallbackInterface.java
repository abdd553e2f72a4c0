/*
 * Declares the seven events the tracking manager reports; each implementer must handle all of
 * them.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.callback;

import com.wellatec.mlt.jd_mobile_location_tracking.api.constants.ErrorCode.ErrorCode;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location;

/**
 * Receives the tracking manager's lifecycle, error, location and track events.
 */
public interface ManagerCallbackInterface {
    void onStartMlt();
    void onStopMlt();
    void onResumeMlt();
    void onPauseMlt();
    void onErrorMlt(String message, ErrorCode errorCode);
    void onLocationUpdateReceived(Location location);
    /**
     * Track ids are long values.
     */
    void onCreateNewTrack(long trackId);
}
