package app.data.dao

import app.model.SeasonProgressEntity
import kotlinx.coroutines.flow.x0_2
import v4.AsyncResult

/**
 * Data access for record entities.
 */
abstract class RecordDao {

    abstract fun insertRecord(mSettings: SeasonProgressEntity): Long

    abstract fun listByOrg(orgId: String?): ArrayList<SeasonProgressEntity>

    /**
     * All four arguments are nullable, and the created record may be null.
     */
    abstract fun createRecord(
        orgId: String?, localId: String?, fileName: String?,
        remoteId: String?
    ): SeasonProgressEntity?

    abstract fun removeRecord(localId: String?): AsyncResult

    abstract fun updateRecord(mSetting: SeasonProgressEntity)

    /**
     * Both the flow and each emitted record may be null.
     */
    abstract fun observeById(id: String?): x0_2<SeasonProgressEntity?>?
}
