/*
 * Receives window insets for an AppBarLayout and keeps them on the layout only while q0_2.d_2.b
 * accepts the layout. It returns the incoming insets unchanged whichever way that check goes.
 */
package app.appbar;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import p3.g0_2;
import p3.q0_2;
import p3.q1_2;
import p3.x1_2;

public final class AppBarInsetsListener implements g0_2 {
    public final AppBarLayout layout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.layout = appBarLayout;
    }

    @Override
    public final x1_2 a(View view, x1_2 insets) {
        AppBarLayout appBarLayout = this.layout;
        appBarLayout.getClass();
        WeakHashMap<View, q1_2> weakHashMap = q0_2.a;
        x1_2 appliedInsets = null;
        if (q0_2.d_2.b(appBarLayout)) {
            appliedInsets = insets;
        }
        // Redraw and relayout happen only when the stored insets actually change. Drawing is
        // enabled only if E is set and the top inset is positive.
        if (!o3.b_2.a(appBarLayout.q, appliedInsets)) {
            appBarLayout.q = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.E != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }
}
