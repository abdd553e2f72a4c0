package com.wellatec.myoperations.apiservices.pojos

import com.wellatec.api.axiom.generated.v3.WorkPlan

/**
 * Wraps a list of work plans under a 'data' key.
 */
class WorkPlansBulk {
    var data: List<WorkPlan> = emptyList()
    /**
     * Leaves data as an empty list, so it is never null.
     */
    constructor() {
        // Intentionally empty
    }

    constructor(workPlans: List<WorkPlan>) {
        data = workPlans
    }
}
