/*
 * Function object that returns the container's current layout transition, possibly null.
 */
package app.layout.transitions

import android.animation.LayoutTransition
import android.view.ViewGroup

class ExistingTransitionProvider(val container: ViewGroup) : (() -> LayoutTransition?) {
    override fun invoke() = container.layoutTransition
}
