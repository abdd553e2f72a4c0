/*
 * Takes a caller through two checks before it uses location: first the fine-location permission,
 * then the device location settings, checked through the Play services settings client. An entry
 * point either asks for permission or starts the settings check. The host must pass its permission
 * and activity results to the matching result methods, which resume the flow and report one of
 * three outcomes through Callback. The Activity and Fragment overloads mirror each other and
 * differ only in how they ask for permission and launch the resolution dialog. The two request
 * codes link each launched request to its result handler, and the helper holds no instance state.
 */
package com.wellatec.mlt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

/**
 * This helper checks that the required settings are configured to use the Fused Location Provider.
 */
public class LocationSettingsHelper {
  /**
   * Request code for the settings resolution dialog; onActivityResult acts only on results that
   * carry it.
   */
  public static final int REQUEST_CHECK_GPS_SETTINGS = 105;
  /**
   * Request code for the permission prompt; the permission-result methods act only on results that
   * carry it.
   */
  public static final int REQUEST_CHECK_LOCATION_PERMISSION = 106;

  /**
   * Checks and requests GPS settings and permissions if necessary.
   */
  public void checkAndRequestRequiredSettings(Activity context, Callback callback) {
    // On this branch no callback fires; the flow continues only when the host forwards the
    // prompt's outcome to onRequestPermissionsResult.
    if (!hasLocationPermission(context)) {
      requestLocationAccessPermission(context);
    } else {
      checkGpsSettingsAndEnable(context, callback);
    }
  }

  /**
   * Checks and requests GPS settings and permissions if necessary.
   */
  public void checkAndRequestRequiredSettings(Fragment context, Callback callback) {
    // Uses the fragment's host context, so the fragment must be attached when this is called.
    if (!hasLocationPermission(context.getContext())) {
      requestLocationAccessPermission(context);
    } else {
      checkGpsSettingsAndEnable(context, callback);
    }
  }

  /**
   * Only fine location counts here, so a coarse-only grant returns false even though both
   * permissions are requested.
   */
  public boolean hasLocationPermission(Context context) {
    int permissionCheckResult =
        context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    return permissionCheckResult == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns true when the code is ours, so the host can stop dispatching. Any result other than
   * RESULT_OK, including a cancelled dialog, is reported as GPS not enabled.
   */
  public boolean onActivityResult(int requestCode, int resultCode, Callback callback) {
    if (requestCode == REQUEST_CHECK_GPS_SETTINGS) {
      if (resultCode == Activity.RESULT_OK) {
        callback.onLocationSettingsSatisfied();
      } else {
        callback.onDeviceGpsNotEnabled();
      }
      return true;
    }
    return false;
  }

  /**
   * Checks the permission again instead of reading the grant results. For example, a coarse-only
   * grant takes the not-granted branch.
   */
  public boolean onRequestPermissionsResult(Activity context, int requestCode, Callback callback) {
    if (requestCode == REQUEST_CHECK_LOCATION_PERMISSION) {
      if (hasLocationPermission(context)) {
        checkGpsSettingsAndEnable(context, callback);
      } else {
        callback.onLocationPermissionNotGranted();
      }
      return true;
    }
    return false;
  }

  public boolean onRequestPermissionsResult(Fragment context, int requestCode, Callback callback) {
    if (requestCode == REQUEST_CHECK_LOCATION_PERMISSION) {
      if (hasLocationPermission(context.getContext())) {
        checkGpsSettingsAndEnable(context, callback);
      } else {
        callback.onLocationPermissionNotGranted();
      }
      return true;
    }
    return false;
  }

  /**
   * Requests the location permission.
   * @param context The context activity.
   */
  private void requestLocationAccessPermission(Activity context) {
    // Both permissions are requested in one prompt under a single request code.
    ActivityCompat.requestPermissions(context,
        new String[]{
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
        }, REQUEST_CHECK_LOCATION_PERMISSION);
  }

  /**
   * Requests the location permission.
   * @param context The context fragment.
   */
  private void requestLocationAccessPermission(Fragment context) {
    // Fragment.requestPermissions delivers the result to the fragment's own
    // onRequestPermissionsResult, not the activity's.
    context.requestPermissions(new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    }, REQUEST_CHECK_LOCATION_PERMISSION);
  }

  /**
   * Checks that the device's GPS settings are enabled and requests it to be onn if necessary.
   * @param context The context activity.
   */
  private void checkGpsSettingsAndEnable(Activity context, Callback callback) {
    // Success is reported by the listener added in createGpsSettingsTask. On failure, this
    // listener either shows the resolution dialog, whose outcome arrives later through
    // onActivityResult, or reports GPS not enabled at once.
    createGpsSettingsTask(context, callback)
        .addOnFailureListener(e -> {
          if (!startActivityResolution(context, e) && callback != null) {
            callback.onDeviceGpsNotEnabled();
          }
        });
  }

  /**
   * Checks that the device's GPS settings are enabled and requests it to be onn if necessary.
   * @param context The context fragment.
   */
  private void checkGpsSettingsAndEnable(Fragment context, Callback callback) {
    // Resolution is launched through the fragment so that the dialog's result returns to that
    // fragment.
    createGpsSettingsTask(context.getContext(), callback)
        .addOnFailureListener(e -> {
          if (!startFragmentResolution(context, e) && callback != null) {
            callback.onDeviceGpsNotEnabled();
          }
        });
  }

  private Task<LocationSettingsResponse> createGpsSettingsTask(Context context, Callback callback) {
    // High accuracy makes the check fail unless the device settings allow precise location.
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest);
    // Asks for the resolution dialog to be shown to the user on every failed check.
    builder.setAlwaysShow(true);

    // Check whether location settings are satisfied
    SettingsClient settingsClient = LocationServices.getSettingsClient(context);
    Task<LocationSettingsResponse> task =
        settingsClient.checkLocationSettings(builder.build());
    // Only success reports to the callback here. A failure reaches the callback from the failure
    // listener when no dialog starts, or after the resolution dialog returns through onActivityResult.
    task.addOnSuccessListener(locationSettingsResponse -> {
      if (callback != null) {
        callback.onLocationSettingsSatisfied();
      }
    });
    return task;
  }

  /**
   * For callers that run their own settings task: it tries to start the dialog and ignores whether
   * it started.
   */
  public static void onActivitySettingsFailure(Activity activity, Exception exception) {
    startActivityResolution(activity, exception);
  }

  /**
   * Returns true only when a resolvable exception launched the dialog; any other exception, or a
   * failed send, returns false.
   */
  private static boolean startActivityResolution(Activity activity, Exception exception) {
    boolean started = false;
    if (exception instanceof ResolvableApiException) {
      try {
        ResolvableApiException resolvable = (ResolvableApiException) exception;
        resolvable.startResolutionForResult(activity, REQUEST_CHECK_GPS_SETTINGS);
        started = true;
      } catch (IntentSender.SendIntentException sendEx) {
        sendEx.printStackTrace();
      }
    }
    // The failure is logged even when the dialog starts.
    Log.w("LocationProvider", "Location settings task failure", exception);
    return started;
  }

  /**
   * Fragment counterpart of onActivitySettingsFailure that ignores the started flag.
   */
  private static void onFragmentSettingsFailure(Fragment fragment, Exception exception) {
    startFragmentResolution(fragment, exception);
  }

  private static boolean startFragmentResolution(Fragment fragment, Exception exception) {
    boolean started = false;
    if (exception instanceof ResolvableApiException) {
      try {
        ResolvableApiException resolvable = (ResolvableApiException) exception;
        // No fill-in intent, zero flag masks and no options are passed, so the resolution intent
        // is sent unchanged.
        fragment.startIntentSenderForResult(
            resolvable.getResolution().getIntentSender(),
            LocationSettingsHelper.REQUEST_CHECK_GPS_SETTINGS,
            null,
            0,
            0,
            0,
            null);
        started = true;
      } catch (IntentSender.SendIntentException sendEx) {
        // Ignore the error.
      }
    }
    Log.w("LocationProvider", "Location settings task failure", exception);
    return started;
  }

  /**
   * Success can arrive straight from the settings task or later from onActivityResult after the
   * dialog.
   */
  public interface Callback {
    void onLocationSettingsSatisfied();

    void onLocationPermissionNotGranted();

    void onDeviceGpsNotEnabled();
  }
}
