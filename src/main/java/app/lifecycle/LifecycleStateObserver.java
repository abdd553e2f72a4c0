/*
 * On each event, copies the event's target state into navController.q. When navController.c_4 is
 * non-null, it also sets that state as the g field of every entry in navController.g_4 and calls
 * c() on each entry.
 */
package app.lifecycle;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.x_2;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.j_2;
import app.lifecycle.m_2;

public final class LifecycleStateObserver implements b0_2 {

    public final m_2 navController;

    public LifecycleStateObserver(m_2 navController) {
        this.navController = navController;
    }

    @Override
    public final void e(d0_2 owner, x_2.b_2 event) {
        final m_2 navController = this.navController;
        // Throws if navController is null, before any field is written.
        Intrinsics.checkNotNullParameter(navController, "this$0");
        navController.q = event.getTargetState();
        // Entries only follow the new state once c_4 has been set.
        if (navController.c_4 != null) {
            for (j_2 entry : navController.g_4) {
                entry.getClass();
                // The same target state is read for every entry, so all entries receive one value.
                x_2.c_2 targetState = event.getTargetState();
                Intrinsics.checkNotNullExpressionValue(targetState, "event.targetState");
                entry.g = targetState;
                entry.c();
            }
        }
    }
}
