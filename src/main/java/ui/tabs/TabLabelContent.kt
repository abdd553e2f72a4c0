/*
 * Draws one tab's label text. The text uses the green colour resource when the shared selected
 * state equals this tab's index, and the dark gray resource otherwise.
 */
package ui.tabs

import com.wellatec.myoperations.R
import h0.e6_2
import j0.f0_2
import j0.h_2
import j0.n1_2

class TabLabelContent(
    private val label: String,
    private val selectedState: n1_2<Int>,
    private val index: Int
) : Function2<h_2, Int, Unit> {
    override operator fun invoke(composer: h_2, changed: Int) {
        // Mask 11 keeps bits 0, 1 and 3, and only a result of exactly 2 together with composer.j()
        // skips. For example, changed 6 also skips because 6 and 11 is 2.
        if ((changed and 11) == 2 && composer.j()) {
            composer.C()
        } else {
            val indicator = f0_2.a_5
            e6_2.b(
                label,
                null,
                p.b_2.k(if (selectedState.value == index) R.color.john_wellatec_green else R.color.dark_gray, composer),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65530
            )
        }
    }
}
