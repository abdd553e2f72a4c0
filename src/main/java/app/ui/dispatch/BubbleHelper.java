/*
 * Clears any bubble metadata on a platform notification builder by setting it to null.
 */
package app.ui.dispatch;

import android.app.Notification;

public final class BubbleHelper {
    public static void setBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata((Notification.BubbleMetadata) null);
    }
}
