/*
 * Forwards key events from a view to AppBarLayout.BaseBehavior.C together with that view and its
 * app bar. It always returns false, so the event is never consumed and normal key handling still
 * runs.
 */
package app.appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class BehaviorKeyListener implements View.OnKeyListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final AppBarLayout appBarLayout;
    public final View view;

    public BehaviorKeyListener(AppBarLayout.BaseBehavior baseBehavior, View view, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onKey(View source, int i, KeyEvent keyEvent) {
        this.behavior.getClass();
        AppBarLayout.BaseBehavior.C(keyEvent, this.view, this.appBarLayout);
        return false;
    }
}
