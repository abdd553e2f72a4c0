/*
 * Holds the cotton module details views: the CoordinatorLayout root, a close button, and text
 * views for module id, serial number and variety, with moisture and weight each split into a value
 * and a unit view.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Views of cotton_module_details that the cotton module details screen fills in. */
public final class CottonModuleDetailsBinding {
    public final CoordinatorLayout root;
    public final ImageButton closeButton;
    public final TextView moduleIdNumber;
    public final TextView moistureUnit;
    public final TextView moistureValue;
    public final TextView serialNumber;
    public final TextView variety;
    public final TextView weightUnit;
    public final TextView weightValue;

    /**
     * Assigns each argument as given; no view is looked up or checked here, so the caller must
     * supply all nine.
     */
    public CottonModuleDetailsBinding(CoordinatorLayout root, ImageButton closeButton, TextView moduleIdNumber,
            TextView moistureUnit, TextView moistureValue, TextView serialNumber, TextView variety,
            TextView weightUnit, TextView weightValue) {
        this.root = root;
        this.closeButton = closeButton;
        this.moduleIdNumber = moduleIdNumber;
        this.moistureUnit = moistureUnit;
        this.moistureValue = moistureValue;
        this.serialNumber = serialNumber;
        this.variety = variety;
        this.weightUnit = weightUnit;
        this.weightValue = weightValue;
    }
}
