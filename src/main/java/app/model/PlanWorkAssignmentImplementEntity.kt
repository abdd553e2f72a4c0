package app.model

/**
 * Entity for an Implement assignment.
 *
 * @param planWorkAssignmentId ID of the PlanWorkAssignment the implement was assigned to
 * @param implementServerId ID of the Implement assigned to PlanWorkAssignment
 */
data class PlanWorkAssignmentImplementEntity(val planWorkAssignmentId: String, val implementServerId: String)
