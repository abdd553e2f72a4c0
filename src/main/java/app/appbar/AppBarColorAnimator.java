/*
 * Feeds each frame of a ValueAnimator into an app bar background's setAlpha and then notifies the
 * listeners in the layout's A collection. The animated value must be a Float, and it is truncated
 * to an int before use, e.g. 127.8 becomes 127.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final dl.f_2 background;

    public AppBarColorAnimator(AppBarLayout appBarLayout, dl.f_2 background) {
        this.appBarLayout = appBarLayout;
        this.background = background;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        dl.f_2 background = this.background;
        int i = AppBarLayout.H;
        appBarLayout.getClass();
        int alpha = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        background.setAlpha(alpha);
        Iterator it = appBarLayout.A.iterator();
        while (it.hasNext()) {
            AppBarLayout.d_2 listener = (AppBarLayout.d_2) it.next();
            // Listeners are called only when background.a.c is non-null. When it is null, the
            // alpha is still applied but no listener runs.
            ColorStateList colorStateList = background.a.c;
            if (colorStateList != null) {
                colorStateList.withAlpha(alpha).getDefaultColor();
                listener.a();
            }
        }
    }
}
