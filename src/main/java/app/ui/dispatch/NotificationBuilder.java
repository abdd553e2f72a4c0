/*
 * Collects notification settings in mutable fields and on a platform Notification. build then
 * hands this object to UnitUtils, which holds the platform Notification.Builder. An attached Style
 * first applies itself to that builder, and after the platform build it writes its template name
 * into the result's extras. Style and builder point at each other, and setStyle keeps both links
 * in step.
 */
package app.ui.dispatch;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.wellatec.myoperations.R;

import java.util.ArrayList;

public final class NotificationBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public int number;
    public Style style;
    public Bundle extras;
    public final ArrayList<androidx.core.app.NotificationCompat.Action> actions = new ArrayList<>();
    public final ArrayList<androidx.core.app.Person> people = new ArrayList<>();
    public final ArrayList<androidx.core.app.NotificationCompat.Action> invisibleActions = new ArrayList<>();
    public boolean showWhen = true;
    public boolean localOnly = false;
    public int color = 0;
    public int badgeIcon = 0;
    public final Notification notification;
    public final Context context;
    public String channelId;
    public int priority;

    @Deprecated
    public final ArrayList<String> peopleList;

    public final boolean visible;

    public NotificationBuilder(Context context, String str) {
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = str;
        // The timestamp defaults to construction time. The stream type is set to -1, the same
        // value setSound writes.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.priority = 0;
        this.peopleList = new ArrayList<>();
        this.visible = true;
    }

    public static CharSequence truncate(CharSequence charSequence) {
        if (charSequence == null) {
            return charSequence;
        }
        // Caps text at 5120 characters. Example: a 6000-character string keeps its first 5120,
        // while null and shorter values come back as they are.
        return charSequence.length() > 5120 ? charSequence.subSequence(0, 5120) : charSequence;
    }

    public final Notification build() {
        UnitUtils unitUtils = new UnitUtils(this);
        NotificationBuilder notificationBuilder = unitUtils.notificationBuilder;
        Style style = notificationBuilder.style;
        if (style != null) {
            // The style is applied before the platform build so it can still change the builder.
            // Extras are written afterwards, on the built notification, and skipped if they are
            // null.
            style.apply(unitUtils);
        }
        Notification notification = unitUtils.builder.build();
        if (style != null) {
            Bundle extras = notification.extras;
            if (extras != null) {
                style.populateExtras(extras);
            }
        }
        return notification;
    }

    public final void setAutoCancel(boolean autoCancel) {
        Notification notification = this.notification;
        if (autoCancel) {
            // Sets or clears the same flag bit, so repeating a call changes nothing more.
            notification.flags |= 16;
        } else {
            notification.flags &= ~16;
        }
    }

    public final void setContentText(String text) {
        this.contentText = truncate(text);
    }

    public final void setContentTitle(CharSequence title) {
        this.contentTitle = truncate(title);
    }

    public final void setLargeIcon(Bitmap bitmap) {
        // Only before API 27, an oversized bitmap is scaled down by the smaller of the width and
        // height ratios, which keeps its aspect ratio. Example: with limits of 128×128, a 256×128
        // bitmap gives min(0.5, 1.0) = 0.5 and becomes 128×64. Math.max(1, …) avoids dividing by
        // zero, and ceil rounds the sizes up.
        if (bitmap != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = this.context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                double min = Math.min(((double) dimensionPixelSize) / ((double) Math.max(1, bitmap.getWidth())), ((double) dimensionPixelSize2) / ((double) Math.max(1, bitmap.getHeight())));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(((double) bitmap.getWidth()) * min), (int) Math.ceil(min * ((double) bitmap.getHeight())), true);
            }
        }
        this.largeIcon = bitmap;
    }

    public final void setSound(Uri uri) {
        Notification notification = this.notification;
        notification.sound = uri;
        notification.audioStreamType = -1;
        // Each call replaces the stream type and audio attributes together with the new sound uri.
        notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
    }

    public final void setStyle(Style style) {
        if (this.style != style) {
            this.style = style;
            // Links the style back to this builder. The recursive call then finds the same style
            // already set and returns, which ends the recursion. Passing null clears the style but
            // leaves the old style's back-reference in place.
            if (style != null && style.builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
    }
}
