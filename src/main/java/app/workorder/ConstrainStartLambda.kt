/*
 * Constraint block that aligns an element to the parent's start edge and places its top at the
 * given reference's bottom, leaving size unconstrained.
 */
package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainStartLambda(
    private val layoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ConstrainScope: ConstrainScope) {
        with(ConstrainScope) {
            with(start) { linkTo(parent.start) }
            with(top) { linkTo(layoutReference.bottom) }
        }
    }
}
