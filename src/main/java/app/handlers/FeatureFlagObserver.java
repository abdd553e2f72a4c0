/*
 * Observes a Boolean and shows or hides a view inside a container of the main activity. False
 * hides it at once. True either shows it directly or, when the started/completed feature flag is
 * on, hands the decision to a LayoutVisibilityObserver that watches the view model's
 * showStartedCompleted value.
 */
package app.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import features.FeatureFlag;
import features.FeatureFlags;

import com.wellatec.myoperations.MainActivity;

public final class FeatureFlagObserver implements Observer {
    public final MainActivity activity;
    public final ConstraintLayout container;
    public final View view;

    public FeatureFlagObserver(MainActivity activity, ConstraintLayout container, View view) {
        this.activity = activity;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean enabled = ((Boolean) obj).booleanValue();
        int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
        MainActivity mainActivity = activity;
        mainActivity.getClass();
        ConstraintLayout constraintLayout = container;
        View view = this.view;
        if (!enabled) {
            MainActivity.hide(constraintLayout, view);
            return;
        }
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            // Each true value registers another observer with the activity as owner, and earlier
            // ones stay registered.
            mainActivity.viewModel.showStartedCompleted.observe(mainActivity, new LayoutVisibilityObserver(mainActivity, constraintLayout, view));
        } else {
            MainActivity.show(constraintLayout, view);
        }
    }
}
