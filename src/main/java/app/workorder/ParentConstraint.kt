package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the element to the parent's top and to fill the width from the parent's start to the start of [parentRef]
 */

private class ParentConstraint(private val parentRef: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
        /**
         * Width only stretches between parent start and parentRef's start because both horizontal
         * edges are linked.
         */
        override fun invoke(it: ConstrainScope) {
            it.width = Dimension.fillToConstraints
            it.top.linkTo(it.parent.top)
            it.start.linkTo(it.parent.start)
            it.end.linkTo(parentRef.start)
        }
    }
