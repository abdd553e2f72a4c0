package common.ui.icons.badge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Holds the plain icon and its badged copies, each built once.
 */
class BadgeIconCache {
    var baseIcon: Bitmap? = null
    var warningIcon: Bitmap? = null
    var errorIcon: Bitmap? = null

    /**
     * Copies baseIcon and draws a round badge in its top right quarter: amber for a warning, red
     * for an error. Returns null while baseIcon is unset.
     */
    fun createIcon(context: Context, type: BadgeType): Bitmap? {
        val base = baseIcon ?: return null
        if (type == BadgeType.NO_BADGE) return base
        val icon = base.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = if (type == BadgeType.ERROR_BADGE) Color.RED else Color.rgb(255, 191, 0)
        val radius = icon.width / 6f
        Canvas(icon).drawCircle(icon.width - radius, radius, radius, paint)
        return icon
    }
}
