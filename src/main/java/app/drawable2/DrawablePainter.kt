/*
 * Draws an Android Drawable and keeps it in step with its host. a() attaches the single lazily
 * built DrawableCallback, shows the drawable and starts it if animatable. d(), also reached
 * through c(), stops it, hides it and detaches the callback. The drawing code sizes the drawable's
 * bounds to the rounded dimensions from b() each time, then draws onto the underlying canvas.
 */
package app.drawable2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.painter.c_2
import d9.d_2
import c1.f_2
import j0.m2_2
import j0.s1_2
import k2.j_2
import kotlin.math.roundToInt
import a1.d0_2
import a1.x0_2

class DrawablePainter(val drawable: Drawable) : c_2(), m2_2 {

    val invalidateCount: s1_2<Int> = d_2.w(0)

    val intrinsicSize: s1_2<z0.f_2> = d_2.w(z0.f_2(computeIntrinsicSize(drawable)))

    /**
     * The callback is built on first access in a(), so every attach reuses the same instance.
     */
    val callback: Lazy<DrawableCallback> = lazy { DrawableCallback(this) }

    init {
        // Use the drawable's intrinsic size as its bounds when it has one
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight)
        }
    }

    override fun a() {
        val callback = this.callback.value
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun b(alpha: Float): Boolean {
        // For example, 0.5 becomes 127.5 and rounds to 128. Inputs above 1 clamp to 255 and
        // negative inputs clamp to 0.
        val alphaInt = alpha.times(255).roundToInt().coerceIn(0, 255)
        drawable.alpha = alphaInt
        return true
    }

    override fun c() {
        d()
    }

    override fun d() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // The callback is cleared last, so invalidations stop reaching the painter only after the
        // drawable is stopped and hidden.
        drawable.callback = null
    }

    override fun e(colorFilter: x0_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun f(layoutDirection: j_2) {
        drawable.setLayoutDirection(when (layoutDirection) {
            // 0 and 1 are the values Android uses for View.LAYOUT_DIRECTION_LTR and
            // LAYOUT_DIRECTION_RTL.
            j_2.Ltr -> 0
            j_2.Rtl -> 1
        })
    }

    override fun h(): Long {
        // The value comes from intrinsicSize, which DrawableCallback recomputes on every
        // invalidation.
        return intrinsicSize.value.a
    }

    override fun f_2.i() {
        this.K0().c().let { canvas ->
            // Read the invalidation state first, any change requires us to redraw
            invalidateCount.value.toInt()
            // Bounds are reset on every draw and replace the intrinsic bounds set in init.
            drawable.setBounds(0, 0,
                z0.f_2.e(this.b()).roundToInt(),
                z0.f_2.c(this.b()).roundToInt())
            // The finally block makes canvas.f() run even when draw throws, so it always pairs
            // with canvas.n().
            try {
                canvas.n()
                drawable.draw((canvas as d0_2).a)
            } finally {
                for (i in 0..0) {
                    canvas.f()
                }
            }
        }
    }
}
