/*
 * Static helpers for the app's notifications. createNotificationsChannel registers two channels at
 * default importance, a general one titled from a string resource and a second one for MLT
 * notifications, and clearPushNotifications removes every notification this app has posted. Both
 * methods look up the system NotificationManager and do nothing when it is unavailable.
 */
package com.wellatec.myoperations.push_notifications.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.wellatec.myoperations.R;

public class PushNotificationService {

    /**
     * Notifications are posted against these ids, so changing one creates a new channel and leaves
     * the old one in the system settings.
     */
    public static final String NOTIFICATIONS_CHANNEL_ID = "MyOperationsNotificationsChannel";
    public static final String MLT_NOTIFICATION_CHANNEL_ID = "MyOperationsMltNotificationChannel";

    public static void createNotificationsChannel(Context context) {
        CharSequence notificationChannelName = context.getResources().getString(R.string.header_notifications);
        NotificationChannel notificationsChannel =
            new NotificationChannel(NOTIFICATIONS_CHANNEL_ID, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        // Only the general channel gets a description; the MLT channel has just its id, name and
        // importance.
        notificationsChannel.setDescription("MyOperations Notifications Channel");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Registering a channel id that already exists only updates its name and description, so
        // calling this on each start is harmless.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationsChannel);
            NotificationChannel mltNotificationChannel = new NotificationChannel(MLT_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.mlt_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mltNotificationChannel);
        }
    }

    public static void clearPushNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes every notification this app has shown, on both channels.
            notificationManager.cancelAll();
        }
    }
}
