/*
 * Keeps one lazily created Handler on the main looper for drawable scheduling. Packs a drawable's
 * intrinsic width and height into a Long, or returns a fixed constant when either dimension is
 * negative.
 */
package app.drawable2

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import q.b_2

val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun computeIntrinsicSize(drawable: Drawable): Long {
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    return if (width >= 0 && height >= 0) {
        b_2.c(width, height)
    } else {
        z0.f_2.c
    }
}
