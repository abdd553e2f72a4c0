/*
 * Passes key events that no view handled to AppBarLayout.BaseBehavior.C, with the stored view and
 * app bar. It returns false, so the event still counts as unhandled for the rest of dispatch. The
 * behaviour mirrors the OnKeyListener variant, but for the unhandled-key path.
 */
package app.appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final AppBarLayout appBarLayout;
    public final View view;

    public UnhandledKeyListener(AppBarLayout.BaseBehavior baseBehavior, View view, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View source, KeyEvent keyEvent) {
        this.behavior.getClass();
        AppBarLayout.BaseBehavior.C(keyEvent, this.view, this.appBarLayout);
        return false;
    }
}
