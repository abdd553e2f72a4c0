/*
 * Publishes the device location through two LiveData streams backed by the fused location client.
 * The first stream drops updates that moved less than 50 meters, while the default stream passes
 * every update. Updates start when a stream gains an active observer, and they stop when it loses
 * all observers, which also resets the value to null. The companion asks the user to turn location
 * settings on when the GPS provider is off. The distance helper measures from the filtered
 * location to the center of a boundary's extent.
 */
package com.wellatec.myoperations.utility

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.wellatec.myoperations.utility.GeoUtils
import app.map.MapUtils2 as MapUtils
import app.model.BoundaryEntity
import java.util.concurrent.TimeUnit

class CurrentLocationProvider(context: Context) {
    /**
     * Location.distanceTo works in meters, so an update is dropped until the device has moved at
     * least 50 meters from the last published location.
     */
    val locationLiveData = LocationLiveData(context, 50.0)
    /**
     * A filter of 0 publishes every update, because no distance is below zero.
     */
    val defaultLocationLiveData = DefaultLocationLiveData(context)

    companion object {
        fun requestLocationSettings(activity: Activity, requestCode: Int) {
            // A settings check runs only when the GPS provider is off; its outcome goes to the
            // listener together with requestCode.
            if (isGpsEnabled(activity)) return

            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            builder.setAlwaysShow(true)

            val task = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build())

            task.addOnCompleteListener(ResolutionCompleteListener(activity, requestCode))
        }

        fun isGpsEnabled(activity: Activity): Boolean {
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    open inner class LocationLiveData(context: Context, distanceFilter: Double) :
        MutableLiveData<Location?>(null) {
        private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        private val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val oldValue = value
                if (oldValue != null) {
                    // With no last location the delta is 0. The 50-meter stream drops that update,
                    // but the zero-filter stream publishes null.
                    val delta = locationResult.lastLocation?.distanceTo(oldValue) ?: 0f
                    if (delta < distanceFilter) {
                        return
                    }
                }

                value = locationResult.lastLocation
            }
        }

        init {
            // Seeds the value with the last known location so observers get a position before the
            // first update; a null result leaves the value unchanged.
            fusedLocationClient.getLastLocation().addOnSuccessListener { location ->
                if (location != null) {
                    value = location
                }
            }
        }

        fun startLocationUpdates() {
            val locationRequest = LocationRequest()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.interval = TimeUnit.SECONDS.toMillis(5)
            locationRequest.fastestInterval = TimeUnit.SECONDS.toMillis(5)
            val looper = Looper.getMainLooper()
            // Callbacks run on the main looper, which the value assignment in the callback
            // requires.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
        }

        override fun onActive() {
            super.onActive()
            startLocationUpdates()
        }

        override fun onInactive() {
            super.onInactive()
            // Once the value is cleared, the first update after the stream becomes active again
            // skips the distance filter.
            fusedLocationClient.removeLocationUpdates(locationCallback)

            // Reset this LiveData's location
            value = null
        }
    }

    inner class DefaultLocationLiveData(context: Context) :
        LocationLiveData(context,  /*distanceFilter=*/0.0)

    fun distanceToBoundary(boundary: BoundaryEntity?): Double? {
        /**
         * The distance runs to the center of the extent box, not to the polygon edge.
         */
        val location: Location = locationLiveData.value ?: return null
        if (boundary == null) return null

        MapUtils()
        val mapExtent = MapUtils.extentToMapExtentResponse(boundary.extent)
        val ext = MapUtils.responseToBounds(mapExtent)
        val center: LatLng = ext.center

        return GeoUtils.distanceBetween(LatLng(location.latitude, location.longitude), center)
    }
}
