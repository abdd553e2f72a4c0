/*
 * Function object producing a fresh LayoutTransition on every call, never reused.
 */
package app.layout.transitions

import android.animation.LayoutTransition

object NewLayoutTransition : (() -> LayoutTransition) {
    override fun invoke(): LayoutTransition {
      return  LayoutTransition()
    }
}
