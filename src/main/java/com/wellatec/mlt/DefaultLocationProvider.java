/*
 * Supplies device locations to the tracking LocationManager from the fused location client. One
 * shared instance is set up once by initialize, which creates a native peer and registers the
 * instance as the manager's provider and with LocationService. shouldStartTracking then starts
 * that service, watches power save mode and requests high-accuracy updates every second;
 * shouldStopTracking undoes these. Each update is converted to the library's Location type and
 * reported for signal quality, and only fixes that pass the speed and accuracy thresholds are
 * persisted. Current-location requests answer from the cached fix while asking the client for a
 * newer one.
 */
package com.wellatec.mlt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.LocationProviderInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.LocationManager;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.Date;

public class DefaultLocationProvider extends LocationCallback implements LocationProviderInterface {
  /**
   * Name returned by onProviderNameRequested.
   */
  private static final String PROVIDER_NAME = "AndroidDefaultLocationProvider";
  /**
   * Milliseconds between requested updates; the fastest interval is half of this, 500 ms.
   */
  private static final long MIN_TIME_BW_UPDATES = 1000;
  private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;
  /**
   * Created on the first getInstance call and returned by every later one.
   */
  private static DefaultLocationProvider sThisInstance;
  /**
   * Makes initialize run once; later calls keep the first context, name and text provider.
   */
  private boolean mIsInitialized = false;
  /**
   * Filled by storeLastLocation from the client's last-location task and read by
   * onCurrentLocationRequested.
   */
  private android.location.Location mLastLocation;
  /**
   * Fixes whose reported accuracy is worse than this radius, in metres, are not persisted.
   */
  private float mAccuracyThreshold = 64.0f;
  /**
   * Fixes must be strictly faster than this, in metres per second, to be persisted, so a device
   * standing still at 0 is filtered out.
   */
  private float mSpeedThreshold = 0.5f;
  /**
   * Built in initialize; it starts and stops LocationService.
   */
  private Intent mIntent;
  private LocationManager mMltLocationManager;
  private Context mContext;
  private FusedLocationProviderClient mFusedLocationClient;
  /**
   * Text that LocationService uses as its notification channel name.
   */
  private String mCharSequenceName;

  private LocationSettingsHelper locationSettingsHelper = new LocationSettingsHelper();

  /**
   * When null, power save mode never shows an alert.
   */
  private PowerSaveModeTextProvider mPowerSaveTextProvider;

  /**
   * Checks again on each power save change broadcast, so switching saver on during tracking shows
   * the alert again.
   */
  private BroadcastReceiver mPowerSaveModeChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      checkPowerSaveMode(context);
    }
  };


  private DefaultLocationProvider() {

  }

  public static DefaultLocationProvider getInstance() {
    if (sThisInstance == null) {
      sThisInstance = new DefaultLocationProvider();
    }
    return sThisInstance;
  }

  private void checkPowerSaveMode(Context ctx) {
    PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      boolean powerSaveOn = powerManager.isPowerSaveMode();
      handlePowerSaveMode(ctx, powerSaveOn);
    }
  }

  /**
   * The dialog appears only when saver is on and a text provider is set; it is not cancelable, so
   * the confirm button, which only closes it, or the settings button must be used.
   */
  private void handlePowerSaveMode(Context ctx, boolean powerSaveOn) {
    if (powerSaveOn && mPowerSaveTextProvider != null) {
      final Context context = ctx;
      AlertDialog alert = new AlertDialog.Builder(ctx)
                              .setTitle(mPowerSaveTextProvider.getPowerSaveAlertTitle())
                              .setMessage(mPowerSaveTextProvider.getPowerSaveAlertMessage())
                              .setCancelable(false)
                              .setPositiveButton(mPowerSaveTextProvider.getPowerSaveConfirmButtonText(),
                                  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                  })
                              .setNeutralButton(mPowerSaveTextProvider.getPowerSaveSettingsButtonText(),
                                  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                      Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                                      context.startActivity(intent);
                                    }
                                  })
                              .create();

      // The context here can be the application context kept by initialize; showing a dialog
      // without an activity window throws BadTokenException, which is logged so tracking goes on.
      try {
        alert.show();
      } catch (WindowManager.BadTokenException e) {
        Log.e(getClass().getName(), "Power save alert could not be shown without a window", e);
      }
    }
  }

  /**
   * Initializes without a power save mode text provider.
   */
  public void initialize(Context context, String charSequenceString) {
    initialize(context, charSequenceString, null);
  }

  public void initialize(Context context, String charSequenceString, PowerSaveModeTextProvider provider) {
    if (!mIsInitialized) {
      mIsInitialized = true;
      // The application context is kept so the long-lived instance does not hold on to an
      // activity.
      mContext = context.getApplicationContext();
      mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
      // The native peer's handle is stored under this instance and removed again in finalize.
      long nativePointer = createNativeObject();
      ADDRESS_HOLDER.put(this, nativePointer);
      // Get instance of Location Manager
      mMltLocationManager = LocationManager.getInstance();
      // From here the manager calls back into this instance to start and stop tracking and to ask
      // for the name and current location.
      mMltLocationManager.setLocationProvider(this);
      mIntent = new Intent(mContext, LocationService.class);
      // LocationService reads the channel name through this reference, and it stops itself if no
      // provider was set.
      LocationService.setDefaultLocationProvider(this);
      mCharSequenceName = charSequenceString;
      mPowerSaveTextProvider = provider;
    }
  }

  /**
   * Return the last known location.
   */
  @Override
  @SuppressLint("MissingPermission")
  public Location onCurrentLocationRequested() {
    // An empty Location is returned while no fix has been cached.
    Location location = new Location();

    if (mFusedLocationClient != null) {
      // The task finishes later, so its result only serves the next call; this call returns
      // whatever mLastLocation held before.
      mFusedLocationClient
          .getLastLocation()
          .addOnSuccessListener(this::storeLastLocation);
    }

    if (mLastLocation != null) {
      location = convertLocationToMltLocation(mLastLocation);
    }
    return location;
  }

  @Override
  public void onLocationResult(LocationResult locationResult) {
     super.onLocationResult(locationResult);
     if (locationResult == null) {
       return ;
     }
     android.location.Location deviceLocation = locationResult.getLastLocation();
     if (deviceLocation != null) {
        // Log location
        Log.d(getClass().getName(),"====================Printing Location"
          +"============\nLatitude: "+deviceLocation.getLatitude()+"\nLongitude: "
                +deviceLocation.getLongitude()+"\n"+"Speed: "+deviceLocation.getSpeed());
     }
     else {
       return ;
     }
     // Every non-null fix updates the signal quality, even when the check below keeps it from
     // being persisted.
     Location location = convertLocationToMltLocation(deviceLocation);
     mMltLocationManager.updateGpsSignalQuality(location);
     // With the defaults, speed 1.2 and accuracy 10 pass; speed 0.3 or accuracy 80 does not.
     if (isReasonableLocation(deviceLocation)) {
      // Persisted Location
      mMltLocationManager.persistLocation(this, location);
     }

  }

  /**
   * Convert from Location to MLT-specific Location
   *
   * @param deviceLocation
   * @return location Location
   */
  private Location convertLocationToMltLocation(android.location.Location deviceLocation) {
    Location location = new Location();
    location.setLongitude(deviceLocation.getLongitude());
    location.setLatitude(deviceLocation.getLatitude());
    location.setAltitude(deviceLocation.getAltitude());
    location.setSpeed(deviceLocation.getSpeed());
    location.setDirection(deviceLocation.getBearing());
    location.setHorizontalAccuracy(deviceLocation.getAccuracy());
    location.setVerticalAccuracy(deviceLocation.getVerticalAccuracyMeters());
    location.setHasAccuracy(deviceLocation.hasAccuracy());
    location.setHasAltitude(deviceLocation.hasAltitude());
    location.setHasSpeed(deviceLocation.hasSpeed());
    // getTime is epoch milliseconds, which Date takes directly.
    location.setEventDate(new Date(deviceLocation.getTime()));
    return location;
  }

  @Override
  public String onProviderNameRequested() {
    return PROVIDER_NAME;
  }

  /**
   * Start the location service and location updates
   */
  @Override
  @SuppressLint("MissingPermission")
  public void shouldStartTracking() {
    // Does nothing until initialize has set the context.
    if (mContext != null) {
      // Register to power save mode changes
      checkPowerSaveMode(mContext);
      registerPowerSaveBroadcast(mContext);

      // From Android Q the service starts only with ACCESS_BACKGROUND_LOCATION granted; location
      // updates below are requested either way.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Each foreground service class must have a corresponding android:foregroundServiceType attribute in manifest.xml
        if (checkAccessBackgroundLocationPermission()) {
          mContext.startService(mIntent);
        }
      } else {
        mContext.startService(mIntent);
      }

      if (locationSettingsHelper.hasLocationPermission(mContext)) {
        // Removing first keeps this callback from being registered twice when tracking starts
        // again.
        mFusedLocationClient.removeLocationUpdates(this);
        if (mFusedLocationClient != null) {
          LocationRequest locationRequest = new LocationRequest();
          // Getting an update every 1 second.
          locationRequest.setInterval(MIN_TIME_BW_UPDATES);
          // Receiving an update from location provider in every 500 milliseconds at most
          locationRequest.setFastestInterval(MIN_TIME_BW_UPDATES / 2);
          // High accuracy priority
          locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
          // A null looper makes callbacks arrive on the calling thread's looper.
          mFusedLocationClient.requestLocationUpdates(locationRequest, this, null);
        }
      } else {
        Log.e("ContentValues", "Location Permissions not granted. Must request permissions before starting DefaultLocationProvider.");
      }
    }
  }

  @Override
  public void shouldStopTracking() {
    // Stop the location service and location updates
    if (mContext != null) {
      // Stops in the same order tracking started: service, power save receiver, then location
      // updates.
      mContext.stopService(mIntent);
      unregisterPowerSaveBroadcast(mContext);
      mFusedLocationClient.removeLocationUpdates(this);
    }
  }

  @Override
  public void finalize() throws Throwable {
    deleteNativeObject();
    ADDRESS_HOLDER.remove(this);
    super.finalize();

  }


  /*
   * NATIVE INTERFACE
   */
  private native long createNativeObject();

  private native void deleteNativeObject();

  // Getters
  public float getAccuracyThreshold() {
    return mAccuracyThreshold;
  }

  public float getSpeedTreshold() {
    return mSpeedThreshold;
  }

  // Setters
  public void setAccuracyThreshold(float accuracyThreshold) {
    this.mAccuracyThreshold = accuracyThreshold;
  }

  public void setSpeedTreshold(float speedTreshold) {
    this.mSpeedThreshold = speedTreshold;
  }
  public String getCharSequenceName(){
    return this.mCharSequenceName;
  }
  /**
   * Speed must exceed its threshold strictly; accuracy may equal its threshold.
   */
  private boolean isReasonableLocation(android.location.Location location) {
    if (location == null) {
      return false;
    } else {
      return location.getSpeed() > mSpeedThreshold
                   && location.getAccuracy() <= mAccuracyThreshold;
    }
  }

  /**
   * Also used as the last-location success listener, which can pass null when the client has no
   * fix, clearing the cache.
   */
  public void storeLastLocation(android.location.Location location) {
    mLastLocation = location;
  }

  private void registerPowerSaveBroadcast(Context context) {
    IntentFilter powerBroadcastIntentFilter = new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
    context.registerReceiver(mPowerSaveModeChangeReceiver, powerBroadcastIntentFilter);
  }

  private void unregisterPowerSaveBroadcast(Context context) {
    context.unregisterReceiver(mPowerSaveModeChangeReceiver);
  }

  //check permission for background location check
  private boolean checkAccessBackgroundLocationPermission() {
    // Tells whether background location access is granted to this app.
    return (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
  }
}
