/*
 * Declares access to MachineInfo records per org. It covers single lookup, id listing, batch
 * insert, deletion by id, LiveData observers, and Flows of makes, models and types.
 */
package app.data.dao

import app.model.MachineInfo
import kotlinx.coroutines.flow.Flow as x0_2
import androidx.lifecycle.LiveData as AsyncResult

/**
 * DAO for reports.
 */
abstract class ReportDao {
    abstract fun getImplement(orgId: String?, reportId: String?): MachineInfo?

    abstract fun getAllImplementIds(orgId: String?): ArrayList<String>

    abstract fun getImplements(orgId: String?, entities: List<String>): AsyncResult<List<MachineInfo>>?

    abstract fun insert(entities: ArrayList<MachineInfo>)

    abstract fun observeImplements(orgId: String?): AsyncResult<List<MachineInfo>>?

    abstract fun deleteById(entities: ArrayList<String>)

    /**
     * These Flow observers emit plain string lists, while the LiveData observers carry whole
     * MachineInfo records.
     */
    abstract fun observeImplementMakes(orgId: String?): x0_2<List<String>>?

    abstract fun observeImplement(str: String?, orgId: String?): x0_2<MachineInfo?>?
    abstract fun implementModels(str: String?): x0_2<List<String>>?

    abstract fun getImplementTypes(orgId: String?): x0_2<List<String>>?
}
