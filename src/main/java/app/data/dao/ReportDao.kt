package app.data.dao

import app.model.MachineInfo
import kotlinx.coroutines.flow.Flow as x0_2
import androidx.lifecycle.LiveData as AsyncResult

/**
 * DAO for reports.
 */
abstract class ReportDao {
    abstract fun fetchReport(orgId: String?, reportId: String?): MachineInfo?

    abstract fun listReports(orgId: String?): ArrayList<MachineInfo>

    /**
     * Takes a non-null list of non-null entities, unlike the update and insert methods.
     */
    abstract fun saveReports(orgId: String?, entities: List<MachineInfo>): AsyncResult<*>?

    abstract fun updateReports(entities: ArrayList<MachineInfo?>?)

    abstract fun deleteReports(orgId: String?): AsyncResult<*>?

    abstract fun insertReports(entities: ArrayList<MachineInfo?>?)

    /**
     * The flow and each emitted count are both nullable, so null is distinct from zero.
     */
    abstract fun observeCount(orgId: String?): x0_2<Int?>?

    abstract fun observeReport(str: String?, orgId: String?): x0_2<MachineInfo?>?
    abstract fun observeLatest(str: String?): x0_2<MachineInfo?>?

    abstract fun observeDrafts(orgId: String?): x0_2<ArrayList<MachineInfo?>?>?
}
