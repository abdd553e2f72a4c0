/*
 * Returns the container's layout transition on each call, or null when it has none.
 */
package app.layout.transitions

import android.animation.LayoutTransition
import android.view.ViewGroup

class ViewGroupTransitionGetter(val container: ViewGroup):(() -> LayoutTransition?) {
    override fun invoke(): LayoutTransition? {
        return container.layoutTransition
    }


}
