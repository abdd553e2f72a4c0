/*
 * Adapts a remove callback into a no-argument action that passes the tuple's uuid.
 */
package app.workorder

import app.viewmodel.mapping.PlanTabDraft

class TupleClickAction(
    private val onRemove: (String) -> Unit,
    private val tuple: PlanTabDraft
):() -> Unit  {
    override fun invoke() {
        onRemove(tuple.uuid)
    }
}
