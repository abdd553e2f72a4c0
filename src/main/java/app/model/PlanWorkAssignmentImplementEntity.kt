package app.model

/**
 * Entity for an Implement assignment.
 *
 * @param planWorkAssignmentId ID of the PlanWorkAssignment the implement was assigned to
 * @param implementServerId ID of the Implement assigned to PlanWorkAssignment
 */
data class PlanWorkAssignmentImplementEntity(@JvmField val planWorkAssignmentId: String, @JvmField val implementServerId: String)
