package app.workorder

import com.wellatec.myoperations.R
import h0.e6_2

/**
 * Text composable for set depth.
 */
object SetDepthTextLambda : (j0.h_2, Int) -> Unit {
    override fun invoke(composer: j0.h_2, changed: Int) {
        // Only a masked value of exactly 2 allows skipping. Example: changed = 10 gives 10 & 0xb =
        // 10, so the text is drawn.
        val stateInList = (changed and 0xb) == 2
        if (!stateInList || !composer.j()) {
            e6_2.b(
                a0.e_2.x(
                    R.string.IWP_SET_DEPTH,
                    composer
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65534
            )
        }
        else {
            // Reached only when the masked bits equal 2 and composer.j() is true.
            composer.C()
        }
    }
}
