/*
 * Turns the shared selection callback into a no-argument click that passes the held tuple with
 * "IMPLEMENTS".
 */
package app.workorder

import app.viewmodel.mapping.PlanTabDraft

class ImplementClickHandler(
    val onClick: (machine: PlanTabDraft, String) -> Unit,
    val machine: PlanTabDraft
) : () -> Unit {
    override fun invoke() {
        onClick(machine, "IMPLEMENTS")
    }
}
