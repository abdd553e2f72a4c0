/*
 * Keeps the overlay's parent from intercepting a touch gesture that begins on the overlay, without
 * consuming any event itself.
 */
package fieldlist;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayTouchListener implements View.OnTouchListener {

    public final View mapOverlay;

    public OverlayTouchListener(View view) {
        this.mapOverlay = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view passed to onTouch is not used. The parent that gets the request is always the
        // overlay's parent.
        int defaultState = FieldListFragment3.DEFAULT_STATE;
        View mapOverlay = this.mapOverlay;
        Intrinsics.checkNotNullParameter(mapOverlay, "$mapOverlay");
        // On touch down, keep the parent from taking over the gesture
        if (motionEvent.getAction() == 0) {
            // The overlay must be attached to a parent, otherwise getParent() returns null and
            // this line throws.
            mapOverlay.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the overlay's own handling still
        // receives it.
        return false;
    }
}
