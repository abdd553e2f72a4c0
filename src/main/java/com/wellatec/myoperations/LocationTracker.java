/*
 * Resolves the device's country code from a location fix and reports it to the owning context.
 * requestLocationUpdates builds a high-accuracy request limited to two fixes and asks the settings
 * client whether device settings can satisfy it. On success the result goes to
 * LocationSuccessListener with code 1, and on failure to ActionDispatcher with code 2.
 * locationCallback reverse-geocodes the newest fix and calls onCountryResolved, falling back to
 * the locale's country.
 */
package com.wellatec.myoperations;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import app.dispatch.ActionDispatcher;
import app.dispatch.LocationSuccessListener;

import com.wellatec.myoperations.utility.AppLogger;
import app.orgselection.AnalyticsOptInDialogFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationTracker
{

    public final Context context;
    public final LocationListener listener;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;

    public LocationTracker(final Context context)
    {
        this.context = context;

        // The context must implement LocationListener; otherwise this cast throws
        // ClassCastException during construction.
        this.listener = (LocationListener) context;
    }

    public final LocationCallback locationCallback = new LocationCallback()
    {
        @Override public void onLocationResult(LocationResult locationResult)
        {
            final String localeCountryCode =
                    context.getResources().getConfiguration().locale.getCountry();

            // Starts as the locale country so that a missing fix, an empty geocoder result or a
            // geocoding error still reports a value.
            String countryCode = localeCountryCode;
            final List<Location> locationList = locationResult.getLocations();
            // The last entry is the newest fix in the batch; an empty batch gives null and skips
            // geocoding.
            final Location location =
                    locationList.size() > 0 ? locationList.get(locationList.size() - 1) : null;

            if(location != null)
            {
                try
                {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Only one address is requested; if present, its country code replaces the
                    // locale value.
                    List<Address> addressList =
                            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(),
                                    1);
                    if(addressList != null && addressList.size() > 0)
                    {
                        countryCode = addressList.get(0).getCountryCode();
                    }
                }catch(IOException | SecurityException e)
                {
                    // Errors are logged and swallowed, so the locale country stands and the
                    // listener is still called.
                    AppLogger.logErrorDetailed(
                            AnalyticsOptInDialogFragment.class.getName(),
                            "Failed to get country code", e, true);
                }
            }

            // An address without a country code leaves countryCode null, which falls back to the
            // locale value; the listener is called for every result, with or without a fix.
            listener.onCountryResolved(countryCode == null ? localeCountryCode : countryCode);
        }
    };

    public final void requestLocationUpdates()
    {
        locationRequest = new LocationRequest();
        // Fixes arrive about every 10 s, never faster than every 5 s, and setNumUpdates(2) ends
        // the request after two delivered fixes.
        locationRequest.setInterval(10000); //10 seconds
        locationRequest.setFastestInterval(5000); //5 seconds
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNumUpdates(2);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        final SettingsClient client = LocationServices.getSettingsClient(context);
        // Only the device settings are checked here; no updates start in this method, and the two
        // listeners, each handed this tracker, decide what follows.
        final Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(
                new LocationSuccessListener(this, 1));

        task.addOnFailureListener(
                new ActionDispatcher(this, 2));
    }

    public interface LocationListener
    {
        void onLocationUnavailable();
        void onCountryResolved(String countryCode);
    }
}
