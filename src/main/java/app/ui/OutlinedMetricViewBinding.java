/*
 * Holds the root and the three text views of outlined_metric_view, filled in by whoever looks them
 * up. Nothing here inflates or checks the views, and title, unit and value are all TextViews, so
 * argument order matters.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of outlined_metric_view: the root and its title, unit and value texts.
 */
public final class OutlinedMetricViewBinding {
    public final ConstraintLayout root;
    public final TextView metricTitle;
    public final TextView metricUnit;
    public final TextView metricValue;

    public OutlinedMetricViewBinding(ConstraintLayout root, TextView metricTitle, TextView metricUnit, TextView metricValue) {
        this.root = root;
        this.metricTitle = metricTitle;
        this.metricUnit = metricUnit;
        this.metricValue = metricValue;
    }
}
