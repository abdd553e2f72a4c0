/*
 * Constraint block for an element 40 dp tall and as wide as its content, pinned to the parent's
 * end; linking both top and bottom to the parent centers it vertically.
 */
package app.workorder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainFixedWidthLambda : (ConstrainScope) -> Unit {
    override fun invoke(ConstrainScope: ConstrainScope) {
        with(ConstrainScope) {
            width = Dimension.wrapContent
            height = Dimension.value(40.dp)
            with(top) { linkTo(parent.top) }
            with(end) { linkTo(parent.end) }
            with(bottom) { linkTo(parent.bottom) }
        }
    }
}
