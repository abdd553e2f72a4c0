package app.model

/**
 * Entity for a ZalmeLor assignment.
 *
 * @param zalmeLorId ID of the ZalmeLor the PlanWorkAssignment is for
 * @param machineServerId ID of the machine it was assigned with
 * @param operatorServerId ID of the operator it was assigned with
 */
data class PlanWorkAssignmentEntity(@JvmField val localId: String,
                                    @JvmField val zalmeLorId: String,
                                    @JvmField var machineServerId: String?,
                                    @JvmField var operatorServerId: String?)
