/*
 * Pairs a ZalmeLor definition with the work assignments built from a v3 WorkPlan. Building from a
 * WorkPlan draws a fresh random UUID each time, so two objects made from the same plan carry
 * different ids. updateAssignments refreshes an existing pair in place: it keeps the definition's
 * current uuid and replaces the whole assignment list.
 */
package app.model

import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.WorkPlan
import java.util.UUID.randomUUID

data class ZalmeLorWithAssignments(
    var zalmeLor : ZalmeLor,
    var workAssignments : List<PlanWorkAssignmentWithImplements>
) {
    constructor() : this(ZalmeLor(), emptyList())
    constructor(orgId : String, workPlan: WorkPlan) : this(orgId, workPlan, LinkUtils(), randomUUID().toString())

    // the definition and its assignments share one generated id and one LinkUtils
    private constructor(orgId : String, workPlan: WorkPlan, linkUtils: LinkUtils, definitionId: String) : this(
        ZalmeLor(orgId, definitionId, workPlan, linkUtils),
        workPlan.workPlanAssignments.map {
            PlanWorkAssignmentWithImplements(definitionId, it, linkUtils)
        })

    companion object {
        fun updateAssignments(definition: ZalmeLorWithAssignments , v3WorkPlan: WorkPlan) {
            val linkUtils = LinkUtils()
            definition.zalmeLor.populateFrom(v3WorkPlan,linkUtils)
            definition.workAssignments = v3WorkPlan.workPlanAssignments.map {
                PlanWorkAssignmentWithImplements(definition.zalmeLor.uuid, it, linkUtils)
            }
        }
    }
}
