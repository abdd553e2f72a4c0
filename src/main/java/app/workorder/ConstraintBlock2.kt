/*
 * Provides a reusable constraint lambda for ConstraintLayout in Compose. Invoking it stretches an
 * element from the parent's top down to endRef's top, with its start pinned to startRef's end.
 */
package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintBlock2(val startRef: ConstrainedLayoutReference, val endRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // fillToConstraints sizes the height to the gap between the top and bottom links
            // below, so both links are needed for it to get a height.
            height = Dimension.fillToConstraints
            start.linkTo(startRef.end)
            top.linkTo(parent.top)
            bottom.linkTo(endRef.top)
        }
    }
}
