package app.imageloader.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Renders an equipment icon into a square bitmap of [sizePx]. The icon artwork is not part of this
 * tree, so every [iconName] draws as one solid disc: filled from [primaryStyle] (grey when unset)
 * and ringed from [outlineStyle] when set. Styles are CSS declarations such as "fill: #367C2B;".
 */
class IconBitmapRenderer(context: Context, val iconName: String) {
    var primaryStyle: String? = null
    var secondaryStyle: String? = null
    var outlineStyle: String? = null
    var sizePx: Int = 64

    fun render(): Bitmap {
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val radius = sizePx / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillOf(primaryStyle) ?: Color.GRAY }
        Canvas(bitmap).drawCircle(radius, radius, radius, paint)
        fillOf(outlineStyle)?.let {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = sizePx / 16f
            paint.color = it
            Canvas(bitmap).drawCircle(radius, radius, radius - paint.strokeWidth / 2, paint)
        }
        return bitmap
    }

    // "fill: #RRGGBB;" -> colour int; null when unset or unparsable.
    private fun fillOf(style: String?): Int? =
        style?.let { runCatching { Color.parseColor(it.substringAfter(':').substringBefore(';').trim()) }.getOrNull() }
}
