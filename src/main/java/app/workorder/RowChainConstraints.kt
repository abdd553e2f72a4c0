package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the space between the end of one reference and the top of another.
class RowChainConstraints(
    val start: ConstrainedLayoutReference,
    val end: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Spans vertically from the parent's top down to the top of end, to the right of start.
     */
    override fun invoke(constrainedScope: ConstrainScope) {
        constrainedScope.height = Dimension.fillToConstraints
        constrainedScope.start.linkTo(start.end)
        constrainedScope.top.linkTo(constrainedScope.parent.top)
        constrainedScope.bottom.linkTo(end.top)
    }
}
