/*
 * Builds a platform Notification.Builder from a NotificationBuilder. The constructor picks the
 * builder form by API level. It then copies timing, icon, sound and auto-cancel from the wrapped
 * Notification, and the other display fields from the NotificationBuilder itself.
 */
package app.ui.dispatch;

import android.app.Notification;
import android.os.Build;

/**
 * The platform Notification.Builder filled from a NotificationBuilder's fields; NotificationBuilder.build()
 * lets the style configure it and then builds it.
 */
public final class UnitUtils {
    public final NotificationBuilder notificationBuilder;
    public final Notification.Builder builder;

    public UnitUtils(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        Notification notification = notificationBuilder.notification;
        // From API 26 the builder takes the channel id. Older versions have no channels, so they
        // use the context-only constructor.
        builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(notificationBuilder.context, notificationBuilder.channelId)
                : new Notification.Builder(notificationBuilder.context);
        // Auto-cancel is read from the flag bits. It is true whenever FLAG_AUTO_CANCEL is set,
        // whatever other flags are present.
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setSound(notification.sound, notification.audioAttributes)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(notificationBuilder.contentTitle)
                .setContentText(notificationBuilder.contentText)
                .setContentIntent(notificationBuilder.contentIntent)
                .setLargeIcon(notificationBuilder.largeIcon)
                .setNumber(notificationBuilder.number)
                .setShowWhen(notificationBuilder.showWhen)
                .setLocalOnly(notificationBuilder.localOnly)
                .setColor(notificationBuilder.color)
                .setPriority(notificationBuilder.priority);
        if (notificationBuilder.extras != null) {
            builder.addExtras(notificationBuilder.extras);
        }
    }
}
