/*
 * Paints a single stored color. b() and e() keep the alpha and color filter they are given, and
 * i() later draws the color into the draw scope with those values. The intrinsic size is fixed
 * when the painter is built.
 */
package app.painter

import a1.w0_2
import a1.x0_2
import app.painter.c_2

/**
 * Paints a single color, with an alpha and an optional color filter.
 */
public final class ColorPainter(color: Long) : c_2() {

    val color: Long = color
    var alpha: Float = 1.0f
    var colorFilter: x0_2? = null
    val intrinsicSize: Long = z0.f_2.c

    override fun b(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun e(colorFilter: x0_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun h(): Long {
        return intrinsicSize
    }

    override fun hashCode(): Int {
        val hashResult = color.hashCode()
        return hashResult
    }

    /**
     * Only the color is compared, in line with hashCode, so two painters that differ only in alpha
     * or color filter are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false
        val otherColor = other.color
        if (!w0_2.c(color, otherColor)) return false
        return true
    }

    override fun i(drawScope: c1.f_2) {
        c1.f_2.v0(drawScope, color, 0L, 0L, alpha, colorFilter, 86)
    }

    override fun toString(): String {
        return StringBuilder().append("ColorPainter(color=").append(w0_2.i(color)).append(')').toString()
    }

}
