/*
 * Wraps a selection callback as a no-argument function that passes along the stored draft and the
 * "OPERATOR" tag.
 */
package app.workorder

import app.viewmodel.mapping.PlanTabDraft

class OperatorSelectAction(
    val onSelect: (PlanTabDraft, String) -> Unit,
    val operator: PlanTabDraft,
) : () -> Unit {
    override fun invoke() {
        onSelect(
            operator, "OPERATOR"
        )
    }
}
