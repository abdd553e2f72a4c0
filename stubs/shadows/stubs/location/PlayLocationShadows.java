// Stand-in for Google Play services' location (play-services-location 21.0.1): its location settings check
// and its fused location provider. On a device both run in Google Play services, which Robolectric, the
// app's host, does not have, so their tasks never complete. This shadow hands the app plain clients
// instead: the settings check answers that the settings are satisfied, and the fused provider hands on
// the phone's location as the platform LocationManager holds it (Robolectric's ShadowLocationManager:
// setLastKnownLocation, simulateLocation): its last known GPS fix, and each GPS fix while updates are
// requested. Used by tests through @Config(shadows = ...).
package stubs.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayLocationShadows {

    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            return settingsClient();
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Activity activity) {
            return settingsClient();
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return fusedClient(context);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return fusedClient(activity);
        }
    }

    /** checkLocationSettings: satisfied. */
    static SettingsClient settingsClient() {
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[]{SettingsClient.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
                    if (method.getName().equals("checkLocationSettings")) {
                        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                    }
                    return null;
                });
    }

    /** getLastLocation: the GPS provider's last known fix; location updates through a LocationCallback: each GPS fix. */
    static FusedLocationProviderClient fusedClient(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<Object, android.location.LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
                    Class<?>[] types = method.getParameterTypes();
                    try {
                        if (method.getName().equals("getLastLocation")) {
                            return Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        }
                        if (method.getName().equals("requestLocationUpdates") && types.length == 3 && types[1] == LocationCallback.class) {
                            LocationCallback callback = (LocationCallback) args[1];
                            android.location.LocationListener listener =
                                    location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            listeners.put(callback, listener);
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, (Looper) args[2]);
                        }
                        if (method.getName().equals("removeLocationUpdates")) {
                            android.location.LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) locationManager.removeUpdates(listener);
                        }
                    } catch (SecurityException e) {
                        return Tasks.forException(e);
                    }
                    return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                });
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return proxy.getClass().getName();
        }
    }
}
