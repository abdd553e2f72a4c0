/*
 * Base class for notification styles. A subclass changes the platform builder in apply and names
 * its template, which populateExtras records in the notification's extras.
 */
package app.ui.dispatch;

import android.os.Bundle;

public abstract class Style {
    /**
     * The back-reference set by NotificationBuilder.setStyle.
     */
    public NotificationBuilder builder;

    public void populateExtras(Bundle bundle) {
        String templateName = getTemplateName();
        // A null template name leaves the bundle untouched.
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }

    public abstract void apply(UnitUtils unitUtils);

    public abstract String getTemplateName();
}
