/*
 * Makes a notification show expanded long text by wrapping the platform builder in the platform
 * BigTextStyle.
 */
package app.ui.dispatch;

import android.app.Notification;
import android.os.Bundle;

public final class BigTextStyle extends Style {
    public CharSequence bigContentText;

    @Override
    public final void populateExtras(Bundle bundle) {
        super.populateExtras(bundle);
    }

    @Override
    public final void apply(UnitUtils unitUtils) {
        // Constructing the platform style with the builder attaches it to that builder. The big
        // title is left null and only the stored long text is applied.
        new Notification.BigTextStyle(unitUtils.builder).setBigContentTitle((CharSequence) null).bigText(this.bigContentText);
    }

    @Override
    public final String getTemplateName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
