/*
 * Wraps a prescription insert and update in one call that does not throw, with the row queries
 * left abstract.
 */
package app.data.dao

import app.model.RxResourceEntity
import com.wellatec.myoperations.utility.AppLogger

abstract class PrescriptionSaver {
    open fun saveAndUpdatePrescriptions(list: List<RxResourceEntity?>) {
        try {
            insertPrescriptionRows(list)
            updatePrescriptionRows(list)
        } catch (t: Throwable) {
            AppLogger.logErrorDetailed(
                "g9",
                "Failed to insert and update Prescriptions",
                t,
                true
            )
        }
    }

    abstract fun listPrescriptionIds(id: String): ArrayList<RxResourceEntity>
    abstract fun insertPrescriptionRows(list: List<RxResourceEntity?>)
    abstract fun updatePrescriptionRows(list: List<RxResourceEntity?>)
    abstract fun insertPrescriptionsRaw(list: List<RxResourceEntity?>)
}
