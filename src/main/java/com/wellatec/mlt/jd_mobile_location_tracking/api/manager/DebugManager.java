/*
 * Switches debug updates on and off and manages a set of DebugManagerCallbackInterface receivers,
 * all through native methods on the object held in mNativeObject. Unlike Manager, LocationManager
 * and SessionManager, this class has a public constructor, so each instance allocates its own
 * native object, which finalize deletes.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager;

import com.wellatec.mlt.Address;
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.DebugManagerCallbackInterface;

public class DebugManager {
    private long mNativeObject = 0;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    public DebugManager( ) {
        mNativeObject = createNativeObject();
        initializeMember();
    }

    private long getNativeObject() {
        return mNativeObject;
    }

    private void initializeMember() {
    }

    @Override
    public void finalize() throws Throwable {
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Wraps an existing native object at the given address.
     */
    public DebugManager (Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    private native long createNativeObject();
    public native void deleteNativeObject();

    /**
     * The argument is a number of seconds and goes straight to native code, with no range check on
     * the Java side.
     */
    public native void enableDebugUpdates( int finishedEventRequestInSeconds);
    public native void disableDebugUpdates();
    public native boolean isEnabled();
    public native void addDebugManagerCallback(DebugManagerCallbackInterface receiverObject);
    public native void removeDebugManagerCallback(DebugManagerCallbackInterface receiverObject);
    /**
     * The count is taken from the native side, so it covers every receiver added through
     * addDebugManagerCallback and not yet removed.
     */
    public native int countDebugManagerCallback();
    public native void removeAllDebugManagerCallback();
    public native void updateDebugInformation();
}
