package com.wellatec.mlt.jd_mobile_location_tracking.api.callback;

import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location;

/**
 * A source of locations that the location manager asks for fixes and tells to start or stop.
 */
public interface LocationProviderInterface {
    Location onCurrentLocationRequested();
    String onProviderNameRequested();
    void shouldStartTracking();
    void shouldStopTracking();
}
