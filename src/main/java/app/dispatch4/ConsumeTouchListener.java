/*
 * Returning true makes Android skip the view's own onTouchEvent for that event; kind picks one of
 * two branches that differ only in the static index they read.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.summary.table.SummaryAnalysisFooterView;

// Every variant consumes the touch event
public final class ConsumeTouchListener implements View.OnTouchListener {

    /**
     * 0 selects the first branch; any other value selects the second.
     */
    public final int kind;

    public ConsumeTouchListener(int i2) {
        this.kind = i2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (kind) {
            case 0: {
                int i = GenericListFragment2.DEFAULT_INDEX2;
                return true;
            }
            default: {
                int i2 = SummaryAnalysisFooterView.ZERO_INDEX;
                return true;
            }
        }
    }
}
