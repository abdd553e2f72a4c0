/*
 * Holds six views of the measurement layout; every field is set from the constructor, and no
 * lookup is done.
 */
package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of monitor_machine_measurement_view: the root, the operation label and two value/unit pairs.
 */
public final class MonitorMachineMeasurementViewBinding {
    public final ConstraintLayout root;
    public final TextView measurementOperationLabel;
    public final TextView tvUnit1;
    public final TextView tvUnit2;
    public final TextView tvValue1;
    public final TextView tvValue2;

    /**
     * Units come before values in the parameter list. All four share the TextView type, so the
     * compiler cannot catch a swapped argument.
     */
    public MonitorMachineMeasurementViewBinding(ConstraintLayout root, TextView measurementOperationLabel, TextView tvUnit1, TextView tvUnit2, TextView tvValue1, TextView tvValue2) {
        this.root = root;
        this.measurementOperationLabel = measurementOperationLabel;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
    }
}
