/*
 * Reports each touch start on the view to the adapter's onTouchDown with this holder, and consumes
 * every touch event.
 */
package app.plan;

import android.view.MotionEvent;
import android.view.View;

/* Lambda */ public final class ViewHolderTouchListener implements View.OnTouchListener {
    public final PlannedWorkAdapter owner;
    public final ZalmeLorHolder viewHolder;

    public ViewHolderTouchListener(PlannedWorkAdapter owner, ZalmeLorHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getActionMasked drops the pointer index, so only the first finger's down matches; later
        // fingers arrive as ACTION_POINTER_DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.owner.onTouchDown.invoke(this.viewHolder);
        }
        return true;
    }
}
