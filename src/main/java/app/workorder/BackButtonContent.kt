package app.workorder

import androidx.compose.ui.platform.o3_2
import app.theme.TextStyles
import com.wellatec.myoperations.R
import j0.f3_2
import kotlin.jvm.internal.Lambda

/**
 * Content of the back button: a left chevron, a small gap and the label.
 */
class BackButtonContent(val text: String, val changedBits: Int) : Lambda<Unit>(3), (z.a1_2, j0.h_2, Int) -> Unit {
    /**
     * When (changed and 81) is 16 and composer.j() is true, nothing below runs and only
     * composer.C() is called.
     */
    override fun invoke(scope: z.a1_2, composer: j0.h_2, changed: Int) {
        if ((changed and 81) == 16 && composer.j()) {
            composer.C()
        } else {
            val verticalAlignment = v0.a_2.a_3.h
            val horizontalArrangement = z.d_2.a
            composer.t(693286680)
            // This one modifier is the row's modifier and also the base for the chevron's 18f and
            // the 4f gap, so changing it changes all three.
            val modifier = v0.h_2.a_2.a
            val measurePolicy = z.y0_2.a(horizontalArrangement, verticalAlignment, composer)
            composer.t(-1323940314)
            val density: k2.b_2 = composer.A(androidx.compose.ui.platform.z0_2.e_4)
            val layoutDirection: k2.j_2 = composer.A(androidx.compose.ui.platform.z0_2.k_3)
            val viewConfiguration: o3_2 = composer.A(androidx.compose.ui.platform.z0_2.o_3)
            val nodeFactory = q1.g_2.a_2.b_4
            val materializedContent = o1.t_2.b(modifier)
            // If composer.k() is not a j0.d_2, f.a_2.r() runs and a NullPointerException follows,
            // so no row is built.
            if (composer.k() !is j0.d_2) {
                f.a_2.r()
                throw NullPointerException()
            }
            composer.y()
            if (composer.g()) {
                composer.a(nodeFactory)
            } else {
                composer.n()
            }
            composer.z()
            f3_2.a(composer, measurePolicy, q1.g_2.a_2.e_4)
            f3_2.a(composer, density, q1.g_2.a_2.d_4)
            f3_2.a(composer, layoutDirection, q1.g_2.a_2.f)
            com.amazonaws.regions.a_2.b(
                0,
                materializedContent,
                q.c_2.a(composer, viewConfiguration, q1.g_2.a_2.g, composer),
                composer,
                2058660585,
                -678309503
            )
            val chevron = h0.m5_2.k(R.drawable.icon_chevron_left_colors_white_avg, composer)
            val tint = p.b_2.k(R.color.gray600, composer)
            h0.p1_2.b(chevron, z.g1_2.l(modifier, 18f), tint, composer, 432, 0)
            g0.g_2.a(z.g1_2.n(modifier, 4f), composer, 6)
            // Only changedBits and 0xe is passed along with the text, so the higher bits of
            // changedBits are dropped.
            h0.e6_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyles.captionStyle, composer, changedBits and 0xe, 196608, 32766
            )
            composer.G()
            composer.G()
            composer.p()
            composer.G()
            composer.G()
        }
    }
}
