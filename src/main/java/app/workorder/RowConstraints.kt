/*
 * Holds three references and, when invoked as a constrain block, places the element after
 * inputName's end, below closeButton's bottom and above horizontalSpacer's top.
 */
package app.workorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RowConstraints(
    val inputName: ConstrainedLayoutReference,
    val closeButton: ConstrainedLayoutReference,
    val horizontalSpacer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainedScope: ConstrainScope) {
        constrainedScope.start.linkTo(inputName.end)
        constrainedScope.top.linkTo(closeButton.bottom)
        constrainedScope.bottom.linkTo(horizontalSpacer.top)
    }
}
