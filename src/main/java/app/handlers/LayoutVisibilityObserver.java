/*
 * LiveData observer bound to one MainActivity, layout and anchor view: an emitted value of 1 shows
 * the activity's overlay on them, and any other integer hides it.
 */
package app.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.MainActivity;

public final class LayoutVisibilityObserver implements Observer {
    public final MainActivity activity;
    public final ConstraintLayout layout;
    public final View view;

    public LayoutVisibilityObserver(MainActivity activity, ConstraintLayout layout, View view) {
        this.activity = activity;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        Integer valueOf = (Integer)value;
        int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
        this.activity.getClass();

        // Unboxing throws NullPointerException if the LiveData emits null.
        int value_ = valueOf;
        ConstraintLayout layout = this.layout;
        View anchorView = this.view;
        if (value_ == 1) {
            MainActivity.showOverlay(layout, anchorView);
        } else {
            MainActivity.hideOverlay(layout, anchorView);
        }
    }
}
