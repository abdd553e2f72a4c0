/*
 * Applies each animated Float, untruncated, to the background through l, and also to the layout's
 * E drawable when that is a dl.f_2. It then calls a() on every entry in the layout's A collection.
 * Unlike the alpha animator, the listeners here run unconditionally.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarShadowAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final dl.f_2 background;

    public AppBarShadowAnimator(AppBarLayout appBarLayout, dl.f_2 background) {
        this.appBarLayout = appBarLayout;
        this.background = background;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        dl.f_2 background = this.background;
        int i = AppBarLayout.H;
        appBarLayout.getClass();
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        background.l(floatValue);
        Drawable drawable = appBarLayout.E;
        if (drawable instanceof dl.f_2) {
            ((dl.f_2) drawable).l(floatValue);
        }
        Iterator it = appBarLayout.A.iterator();
        while (it.hasNext()) {
            ((AppBarLayout.d_2) it.next()).a();
        }
    }
}
