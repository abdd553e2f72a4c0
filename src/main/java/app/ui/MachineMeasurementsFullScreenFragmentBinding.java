/*
 * Holds four views of the full-screen measurements layout: the root, a back button, a date title
 * and a holder frame.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of machine_measurements_full_screen_fragment.
 */
public final class MachineMeasurementsFullScreenFragmentBinding {
    public final ConstraintLayout root;
    public final MaterialTextView backButton;
    public final MaterialTextView dateTitle;
    public final FrameLayout todayFragmentHolder;

    /**
     * Performs no lookup or null check; the caller supplies each view and must pass them in the
     * right order.
     */
    public MachineMeasurementsFullScreenFragmentBinding(ConstraintLayout root, MaterialTextView backButton, MaterialTextView dateTitle, FrameLayout todayFragmentHolder) {
        this.root = root;
        this.backButton = backButton;
        this.dateTitle = dateTitle;
        this.todayFragmentHolder = todayFragmentHolder;
    }
}
