/*
 * Handles the device's last-known location for the map fragment, and also acts as a supplier that
 * applies a stored function. In onSuccess, kind 0 drops a flag at the location and zooms there,
 * while any other kind only zooms. If no location came back, both kinds ask for location settings
 * when GPS is off, or set a pending flag on the fragment when GPS is on. What owner and payload
 * hold depends on the path: a fragment or click listener plus an activity for onSuccess, and a
 * function plus its argument for get.
 */
package app.map;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import org.apache.commons.lang3.Functions;

import com.wellatec.myoperations.utility.CurrentLocationProvider;

public final class LocationSuccessListener implements OnSuccessListener, Functions.FailableSupplier {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public LocationSuccessListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object get() {
        // Functions.apply runs the failable function and rethrows any checked exception it raises
        // as an unchecked one.
        return Functions.apply((Functions.FailableFunction) this.owner, this.payload);
    }

    @Override
    public final void onSuccess(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) owner;
                Activity activity = (Activity) payload;
                Location location = (Location) value;
                if (location != null) {
                    int i = MapTabFragment.defaultIndex;
                    mapTabFragment.getClass();
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mapTabFragment.createFlagAt(latLng);
                    // Both kinds zoom to level 15, so the camera ends up framed the same way.
                    mapTabFragment.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                    return;
                }
                mapTabFragment.appSettings.getClass();
                // With no location and GPS off, the user is asked to change location settings. The
                // two kinds pass different request codes (233 here, 234 below), so the results can
                // be told apart.
                if (!CurrentLocationProvider.Companion.isGpsEnabled(activity)) {
                    mapTabFragment.appSettings.getClass();
                    CurrentLocationProvider.Companion.requestLocationSettings(activity, 233);
                    return;
                } else {
                    // GPS is on but no fix was returned, so the fragment records that a flag
                    // location is still wanted.
                    mapTabFragment.isPendingLocation = true;
                    return;
                }
            default:
                MapTabFragment.LocationClickListener locationClickListener = (MapTabFragment.LocationClickListener) owner;
                Activity activity2 = (Activity) payload;
                Location location2 = (Location) value;
                MapTabFragment mapTabFragment2 = locationClickListener.mapTab;
                if (location2 == null) {
                    mapTabFragment2.appSettings.getClass();
                    if (!CurrentLocationProvider.Companion.isGpsEnabled(activity2)) {
                        mapTabFragment2.appSettings.getClass();
                        CurrentLocationProvider.Companion.requestLocationSettings(activity2, 234);
                        return;
                    } else {
                        // Same fallback as kind 0 but without a flag: only a pending zoom is
                        // recorded.
                        mapTabFragment2.isPendingZoom = true;
                        return;
                    }
                }
                // With a location present, no flag is created here; the camera is only moved.
                LatLng latLng2 = new LatLng(location2.getLatitude(), location2.getLongitude());
                mapTabFragment2.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 15.0f));
                return;
        }
    }
}
