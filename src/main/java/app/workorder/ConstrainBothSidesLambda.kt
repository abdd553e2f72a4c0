/*
 * Constraint block that places an element below the first reference, from that reference's
 * absolute left edge up to the second reference's start.
 */
package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBothSidesLambda(
    private val layoutReference: ConstrainedLayoutReference,
    private val beginLayoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ConstrainScope: ConstrainScope) {
        with(ConstrainScope) {
            with(top) { linkTo(layoutReference.bottom) }
            with(start) { linkTo(layoutReference.absoluteLeft) }
            // Ending at the second reference's start keeps the element from running under it.
            with(end) { linkTo(beginLayoutReference.start) }
        }
    }
}
