/*
 * Builds a Bitmap icon through IconBuilder from a named resource, three fill colors and a size in
 * dp. The size is converted to pixels for the current display, and an IOException during the build
 * is logged instead of thrown.
 */
package com.wellatec.myoperations.utility

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import kotlin.math.roundToInt
import icons.IconBuilder
import java.io.IOException

object IconBitmapFactory {

    private const val TAG = "u0"

    /**
     * Returns null when an IOException is thrown. For example, 24 dp on a screen with density 2.0
     * becomes 48 px.
     */
    fun createIcon(iconWidth: Int, iconHeight: Int, context: Context, primaryColor: String, secondaryColor: String, tertiaryColor: String?, iconResourceNameString: String?): Bitmap? {

        var icon: Bitmap? = null
        try {
            val iconBuilder = IconBuilder(context, iconResourceNameString)
            iconBuilder.primaryFill = buildFillStyle(primaryColor)
            iconBuilder.secondaryFill = buildFillStyle(secondaryColor)
            // A null tertiaryColor still produces a fill string, "fill:null;".
            iconBuilder.tertiaryFill = buildFillStyle(tertiaryColor)
            val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    iconWidth.toFloat(),
                    iconBuilder.context.resources.displayMetrics)
            iconBuilder.width = width.roundToInt()
            val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    iconHeight.toFloat(),
                    iconBuilder.context.resources.displayMetrics)
            iconBuilder.height = height.roundToInt()
            icon = iconBuilder.build()
        } catch (e: IOException) {
            AppLogger.logWarnWithException(TAG, "Error creating icon", e)
        }

        return icon
    }

    /**
     * Produces a CSS-style fill declaration, for example "#FF0000" gives "fill:#FF0000;".
     */
    fun buildFillStyle(value: String?): String {
        val sb = StringBuilder()
        sb.append("fill:").append(value).append(";")
        return sb.toString()
    }
}
