/*
 * Describes a square outline image: its padding, ARGB colours, stroke width and size.
 */
package app.image

import androidx.annotation.ColorInt

data class SquareImageModel(
        val padding: Int,
        @ColorInt val fillColor: Int,
        @ColorInt val strokeColor: Int,
        val strokeWidth: Int,
        val maxDimension: Int
) {
    /**
     * Defaults to padding 4, stroke width 3 and a 60-pixel square, so only the two colours need to
     * be given.
     */
    constructor(@ColorInt fillColor: Int, @ColorInt strokeColor: Int) : this(
            4, fillColor, strokeColor, 3, 60
    )
}
