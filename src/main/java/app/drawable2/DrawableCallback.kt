/*
 * Passes a drawable's requests on to its DrawablePainter. An invalidation raises the painter's
 * counter and recomputes its stored intrinsic size, while scheduled runnables are posted to, or
 * removed from, the main-looper handler.
 */
package app.drawable2

import android.graphics.drawable.Drawable

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value = painter.invalidateCount.value.plus(1)
        painter.intrinsicSize.value = z0.f_2(computeIntrinsicSize(painter.drawable))
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenMillis: Long) {
        mainHandler.value.postAtTime(what, whenMillis)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
