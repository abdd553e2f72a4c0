/*
 * Supplies a new LayoutTransition each time it is invoked, never cached.
 */
package app.layout.transitions

import android.animation.LayoutTransition

object NewLayoutTransitionSupplier : (() -> LayoutTransition) {
    override fun invoke() = LayoutTransition()
}
