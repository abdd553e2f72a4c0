package app.converter

import a1.o1_2
import a1.r1_2
import androidx.compose.ui.platform.p1_2

class BorderSupport : y3.b_2 {
    // Hands the given exception straight back to the caller.
    override fun a(exception: y3.a_2): Any? = throw exception

    companion object {
        fun v0.h_2.border(width: Float, color: Long, shape: o1_2): v0.h_2 {
            return v0.g_2.a(this, p1_2.a_5, w.k_2(width, r1_2(color), shape))
        }

        /**
         * Both values drop by amount and floor at zero, so amount 15 on 10 gives 0.
         */
        fun shrinkSize(amount: Float, size: Long): Long = f.d_2.b(
            maxOf(0.0f, z0.a_2.b(size) - amount),
            maxOf(0.0f, z0.a_2.c(size) - amount)
        )
    }
}
