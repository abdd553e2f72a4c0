package app.converter

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier as h_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape as o1_2
import androidx.compose.ui.graphics.SolidColor as r1_2
import androidx.compose.ui.unit.dp

class BorderSupport {
    // Hands the given exception straight back to the caller.
    fun a(exception: Throwable): Any? = throw exception

    companion object {
        fun h_2.border(width: Float, color: Long, shape: o1_2): h_2 {
            return border(width.dp, r1_2(Color(color.toULong())), shape)
        }

        /**
         * Both values drop by amount and floor at zero, so amount 15 on 10 gives 0.
         */
        fun shrinkSize(amount: Float, size: Long): Long = packSize(
            maxOf(0.0f, Float.fromBits((size ushr 32).toInt()) - amount),
            maxOf(0.0f, Float.fromBits(size.toInt()) - amount)
        )

        /** Packs width and height as a compose Size does: width in the high 32 bits, height in the low. */
        private fun packSize(width: Float, height: Float): Long =
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
