/*
 * Exposes the native tracking engine as one shared Manager whose wrapper getInstance creates
 * lazily through getInstanceN. Tracking is driven through prepareTracking, start, pause, resume,
 * stop and switchContext, and the isInactive, isNotInitialized, isPrepared, isStarted and isPaused
 * queries report the engine's stage. Around that core sit an AwsProviderInterface, sync
 * configuration, machine-location and org-communication subscriptions, location history upload,
 * and error and success flags. All work is done by native methods on the object behind
 * mNativeObject.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager;

import com.wellatec.mlt.Address;
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.ConnectivityMonitorCallbackInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.MachineLocationCallbackInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.ManagerCallbackInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.OrgCommunicationCallbackInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.configuration.AwsConfiguration;
import com.wellatec.mlt.jd_mobile_location_tracking.api.configuration.AwsProviderInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.OrgCommunicationEvent;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.SyncContext;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Track;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext;

public class Manager {
    private long mNativeObject = 0;
    /**
     * Cached wrapper; once the first getInstance call sets it, later calls skip getInstanceN and
     * return this same object.
     */
    private static Manager mManager = null;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    private Manager( Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    public static synchronized Manager getInstance() {
        if(mManager == null) {
            mManager = getInstanceN();
        }
        return mManager;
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

    private static native Manager getInstanceN();
    /**
     * The add, remove, count and removeAll group manages several ManagerCallbackInterface
     * receivers at once, unlike the single-handler groups further down.
     */
    public native void addManagerCallback(ManagerCallbackInterface receiver);
    public native void removeManagerCallback(ManagerCallbackInterface receiver);
    public native int countManagerCallback();
    public native void removeAllManagerCallback();
    /**
     * Static, unlike the other methods here, so it can be called without first obtaining the
     * instance through getInstance.
     */
    public static native void reset();
    public native int deleteAllDataForMachineId(String mId);
    public native String getApplicationId();
    public native void setApplicationBasePath(String path);
    public native String getApplicationBasePath();
    /**
     * There are two overloads: the boolean one lets the caller choose whether all existing
     * contexts are cleared, and the one-argument form leaves that choice to native code.
     */
    public native long prepareTracking(TrackingContext context, boolean clearAllContexts);
    public native long prepareTracking(TrackingContext context);
    public native long start();
    public native boolean pause();
    public native boolean resume();
    public native void saveStopTimer();
    public native boolean stop();
    public native long switchContext(TrackingContext newContext);
    public native Track getCurrentTrack();
    public native long getLastRecentTrackId();
    public native Location[] getLocationListForTrack(long trackId);
    public native String getPathToLogFiles();
    /**
     * Each single handler (AWS provider, connectivity monitor, org communication, machine
     * location) has a set, exists and reset trio, so callers can check for a handler before
     * replacing or dropping it.
     */
    public native void setAwsProvider(AwsProviderInterface awsProviderInterface);
    public native boolean existsAwsProvider();
    public native void resetAwsProvider();
    public native void setConnectivityMonitorCallback(ConnectivityMonitorCallbackInterface callback);
    public native boolean existsConnectivityMonitorCallback();
    public native void resetConnectivityMonitorCallback();
    public native void setOrgCommunicationCallback(OrgCommunicationCallbackInterface connectivityMonitorCallback);
    public native boolean existsOrgCommunicationCallback();
    public native void resetOrgCommunicationCallback();
    public native void publishOrgCommunicationEvent(OrgCommunicationEvent orgCommunicationEvent);
    public native void setMachineLocationCallback(MachineLocationCallbackInterface machineLocationCallbackInterface);
    public native boolean existsMachineLocationCallback();
    public native void resetMachineLocationCallback();
    /**
     * The error flag, success flag and error code are stored and read separately through their own
     * native pairs. The error code is a long while ErrorCode values are ints, so turning it into
     * an ErrorCode through fromValue needs a cast.
     */
    public native void setERROR_STATE(boolean error);
    public native boolean getERROR_STATE();
    public native void setSUCCESS_STATE(boolean oK);
    public native boolean getSUCCESS_STATE();
    public native void setERROR_CODE(long error);
    public native long getERROR_CODE();
    public native void invalidateSyncConfiguration();
    /**
     * Passes the AWS settings and a SyncContext to native code in a single call.
     */
    public native void setSyncConfiguration(AwsConfiguration configuration, SyncContext syncContext);
    public native void invalidateSubscribeConnection();
    public native void startMachineLocationsSubscription();
    public native void stopMachineLocationsSubscription();
    public native void startOrgCommSubscription();
    public native void stopOrgCommSubscription();
    public native String getCurrentLogFilePath();
    public native String getCurrentDatabaseFilePath();
    public native int getNumberOfLocationsForLocationHistory();
    public native void startLocationHistoryUpload();
    public native void stopLocationHistoryUpload();
    public native boolean isLocationHistoryUploadStarted();
    public native boolean isInactive();
    public native boolean isNotInitialized();
    public native boolean isPrepared();
    public native boolean isStarted();
    public native boolean isPaused();
    public native String[] fetchAllCorrelationIds();
}
