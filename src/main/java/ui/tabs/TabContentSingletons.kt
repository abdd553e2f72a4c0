/*
 * Holds one lambda, built once, that ChemicalTabs passes as the tab divider. It calls e0_2.a
 * unless the changed and composer.j() check skips it.
 */
package ui.tabs

import h0.e0_2
import j0.f0_2
import j0.h_2
import app.oblanex.transfer.f1_2

object TabContentSingletons {

    val tabContent = f1_2.e(-258819397, { composer: h_2, changed: Int ->
        if ((changed and 11) == 2 && composer.j()) {
            composer.C()
        } else {
            val indicator = f0_2.a_5
            e0_2.a(null, 0L, 0, 0.0f, composer, 384, 11)
        }
    }, false)

}
