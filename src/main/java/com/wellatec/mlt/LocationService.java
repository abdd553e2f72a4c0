/*
 * A foreground service that keeps tracking alive. On each start it creates a notification channel
 * named from the registered provider and posts a notification with a stop action; if no provider
 * has been registered, it stops itself.
 */
package com.wellatec.mlt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class LocationService extends Service {
  static final String CHANNEL_ID = "com.wellatec.mlt.Notification";
  private static final int SERVICE_ID = 1;
  private static DefaultLocationProvider sDefaultLocationProvider;

  /**
   * NotificationChannel needs API 26; creating an existing channel ID again only updates its name
   * and description.
   */
  private void createNotificationChannel() {
    String mCharSequenceName = sDefaultLocationProvider.getCharSequenceName();
    CharSequence name = (mCharSequenceName);
    String description = "";
    int importance = NotificationManager.IMPORTANCE_DEFAULT;
    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
    channel.setDescription(description);
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(channel);
  }

  public static void setDefaultLocationProvider(DefaultLocationProvider defaultLocationProvider) {
    sDefaultLocationProvider = defaultLocationProvider;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The provider is set by DefaultLocationProvider.initialize; without it there is no channel
    // name to use.
    if (sDefaultLocationProvider != null) {
      createNotificationChannel();
      NotificationCompat.Builder notification = new NotificationCompat.Builder(LocationService.this, CHANNEL_ID);
      // Its stop action sends the broadcast MltStopReceiver is registered for, which stops the sharing.
      notification.addAction(0, getString(com.wellatec.myoperations.R.string.mlt_stop_sharing),
          PendingIntent.getBroadcast(this, 0, new Intent("actionStopMlt"), PendingIntent.FLAG_IMMUTABLE));
      Notification notif = notification.build();
      // SERVICE_ID must be nonzero, because startForeground rejects 0.
      startForeground(SERVICE_ID, notif);
    } else {
      stopSelf();
    }
    // START_STICKY asks the system to recreate the service after it is killed; the restart passes
    // a null intent, which this method never reads.
    return START_STICKY;
  }
}
