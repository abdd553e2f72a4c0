package com.wellatec.mlt.jd_mobile_location_tracking.api.callback;

import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A source of locations that the location manager asks for fixes and tells to start or stop.
 */
public interface LocationProviderInterface {
    /**
     * Native object of each Java provider, kept while the provider lives.
     */
    Map<LocationProviderInterface, Long> ADDRESS_HOLDER = Collections.synchronizedMap(new WeakHashMap<>());

    Location onCurrentLocationRequested();
    String onProviderNameRequested();
    void shouldStartTracking();
    void shouldStopTracking();
}
