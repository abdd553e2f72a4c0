package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains the element between the bottom of [startRef] and the top of [endRef], starting at the parent's start
 */

private class StartEndConstraint(private val startRef: ConstrainedLayoutReference, private val endRef: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
        /**
         * With both top and bottom linked, the element is placed between startRef's bottom and
         * endRef's top.
         */
        override fun invoke(it: ConstrainScope) {
            it.top.linkTo(startRef.bottom)
            it.start.linkTo(it.parent.start)
            it.bottom.linkTo(endRef.top)
        }
    }
