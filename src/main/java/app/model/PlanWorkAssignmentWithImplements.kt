/*
 * Bundles a work plan assignment with the implements attached to it, each implement entity
 * carrying the assignment's local id. Instances are built empty with a random local id, or
 * converted from a WorkPlanAssignment by taking the last path segment of its machine, operator and
 * implement URIs. Equality and hashing use both the assignment and the implement list.
 */
package app.model

import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.WorkPlanAssignment
import java.util.UUID

class PlanWorkAssignmentWithImplements(
    val planWorkAssignment: PlanWorkAssignmentEntity,
    var planWorkImplements: List<PlanWorkAssignmentImplementEntity>
) {
    constructor() : this(
        PlanWorkAssignmentEntity(UUID.randomUUID().toString(), "", null, null),
        emptyList()
    ) {
    }

    constructor(
        zalmeLorId: String,
        assignment: WorkPlanAssignment,
        linkUtils: LinkUtils
    ) : this(
        PlanWorkAssignmentEntity(
            UUID.randomUUID().toString() ?: UUID.randomUUID().toString(),
            zalmeLorId,
            LinkUtils.getLastPathSegment(assignment.getMachineUri()),
            LinkUtils.getLastPathSegment(assignment.getOperatorUri())
        ), emptyList()
    ) {
        // Runs after the primary constructor, so planWorkAssignment already holds the fresh local
        // id that each implement entity references; implements keep the order of getImplementUris.
        planWorkImplements = assignment.getImplementUris().map {
            PlanWorkAssignmentImplementEntity(
                planWorkAssignment.localId,
                LinkUtils.getLastPathSegment(it)
            )
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PlanWorkAssignmentWithImplements) return false
        val that = o as PlanWorkAssignmentWithImplements
        return if (planWorkAssignment != that.planWorkAssignment) false else planWorkImplements == that.planWorkImplements
    }

    override fun hashCode(): Int {
        var result: Int
        result = planWorkAssignment.hashCode()
        result = 31 * result + planWorkImplements.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlanWorkAssignmentWithImplements(" +
                "planWorkAssignment=" + planWorkAssignment +
                ", planWorkImplements=" + planWorkImplements +
                ")"
    }
}
