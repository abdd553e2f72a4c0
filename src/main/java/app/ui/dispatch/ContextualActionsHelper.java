/*
 * Passes through whether the system may add its own contextual actions to a platform notification.
 */
package app.ui.dispatch;

import android.app.Notification;

public final class ContextualActionsHelper {
    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }
}
