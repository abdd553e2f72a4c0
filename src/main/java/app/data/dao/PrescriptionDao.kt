/*
 * Declares one abstract insert for PlanWorkAssignmentImplementEntity rows.
 */
package app.data.dao

import app.model.PlanWorkAssignmentImplementEntity

abstract class PrescriptionDao {
    abstract fun insertPrescriptions(list: List<PlanWorkAssignmentImplementEntity>)
}
