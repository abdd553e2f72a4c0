/*
 * Runs one deferred action, chosen by kind, against a stored target, which must have the type that
 * kind's case casts it to. Kinds 0 to 4 have their own case; any other kind enables the target as
 * a View.
 */
package app.dispatch3;

import android.view.View;
import android.widget.TextView;

import app.map.MapTabFragment;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import v4.m_2;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                FilterViewModel3.runScheduledUpdate((FilterViewModel3) target);
                return;
            case 1:
                kotlin.jvm.functions.Function0 function = (kotlin.jvm.functions.Function0) target;
                // A null function fails here and is never invoked.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke();
                return;
            case 2:
                m_2 tracker = (m_2) target;
                // g is cleared under m; the table reset happens under m and then under the table
                // state's own lock, taken in that order.
                synchronized (tracker.m) {
                    tracker.g = false;
                    m_2.b_2 tableState = tracker.i;
                    synchronized (tableState) {
                        // Clear every flag and mark the state as needing a sync.
                        Arrays.fill(tableState.b, false);
                        tableState.d = true;
                        Unit unit = Unit.INSTANCE;
                    }
                }
                return;
            case 3:
                TextView textView = (TextView) target;
                Intrinsics.checkNotNullParameter(textView, "$this_fixEnablingTextSelection");
                textView.setTextIsSelectable(true);
                return;
            case 4:
                ((MapTabFragment) target).revealView.setVisibility(0);
                return;
            default:
                View view = (View) target;
                view.setEnabled(true);
                return;
        }
    }
}
