/*
 * Gives Java access to the single native location manager, which accepts location fixes from a
 * LocationProviderInterface and reports through LocationStatus whether a fix was stored.
 * getInstance creates the Java wrapper lazily through the native getInstanceN and caches it in
 * mLocationManager, so every caller shares one wrapper and one native object.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager;

import com.wellatec.mlt.Address;
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.LocationProviderInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.constants.LocationStatus.LocationStatus;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location;

public class LocationManager {
    private long mNativeObject = 0;
    private static LocationManager mLocationManager = null;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    private LocationManager( Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * wrappers.
     */
    public static synchronized LocationManager getInstance() {
        if(mLocationManager == null) {
            mLocationManager = getInstanceN();
        }
        return mLocationManager;
    }

    private long getNativeObject() {
        return mNativeObject;
    }

    private void initializeMember() {
    }

    @Override
    public void finalize() throws Throwable {
        //The native object is a singleton and is not deleted here.
        mNativeObject = 0;
        super.finalize();
    }

    private static native LocationManager getInstanceN();
    /**
     * The returned status tells whether the location was persisted or why not, for example
     * NO_PROVIDER_SET or NOT_STARTED.
     */
    public native LocationStatus persistLocation( LocationProviderInterface provider, Location location);
    public native void updateGpsSignalQuality( Location location);
    public native void setLocationProvider( LocationProviderInterface locationProvider);
    public native boolean activateNmeaProvider();
}
