/*
 * Supplies the four work types as a new mutable list per call.
 */
package app.creatework

import machine.status.WorkType

object WorkTypesProvider : () -> List<WorkType> {
  override fun invoke() = arrayListOf(WorkType.TILLAGE, WorkType.SEEDING, WorkType.APPLICATION, WorkType.HARVEST)
}
