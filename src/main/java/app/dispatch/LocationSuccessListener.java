package app.dispatch;

import android.os.Looper;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import com.wellatec.myoperations.LocationTracker;

/**
 * Success callback of LocationTracker's location-settings check, chosen by kind (ActionDispatcher
 * takes the failure with kind 2). With the settings satisfied, the tracker's location request
 * starts, delivering fixes to its locationCallback on the calling thread's looper.
 */
public final class LocationSuccessListener implements OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public LocationSuccessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        LocationTracker tracker = (LocationTracker) this.target;
        tracker.fusedLocationClient = LocationServices.getFusedLocationProviderClient(tracker.context);
        tracker.fusedLocationClient.requestLocationUpdates(tracker.locationRequest, tracker.locationCallback,
                Looper.myLooper());
    }
}
