/*
 * Bitmap drawable on g_2 that places its content with the platform Gravity rules and reports a
 * rounded-rectangle outline.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

import app.drawable.g_2;

public final class RoundedBitmapDrawable extends g_2 {
    public RoundedBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override // i3.g_2
    public final void a(int gravity, int width, int height, Rect container, Rect outRect) {
        // Layout direction 0 is left-to-right, so START and END gravity resolve to LEFT and RIGHT.
        Gravity.apply(gravity, width, height, container, outRect, 0);
    }

    @Override // i3.g_2, android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        b();
        outline.setRoundRect(this.h, this.g);
    }
}
