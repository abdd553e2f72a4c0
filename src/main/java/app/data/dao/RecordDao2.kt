/*
 * Declares access to SeasonProgressEntity records. It covers insert, which returns a Long, listing
 * per org, and creation from org, local, file and remote ids. It also has update and LiveData and
 * Flow observers.
 */
package app.data.dao

import app.model.SeasonProgressEntity
import kotlinx.coroutines.flow.Flow as x0_2
import androidx.lifecycle.LiveData as AsyncResult

/**
 * Data access for record entities.
 */
abstract class RecordDao2 {

    abstract fun insertRecord(mSettings: SeasonProgressEntity): Long

    abstract fun listByOrg(orgId: String?): ArrayList<SeasonProgressEntity>

    abstract fun createRecord(
        orgId: String?, localId: String?, fileName: String?,
        remoteId: String?
    ): SeasonProgressEntity?

    abstract fun observeByOrg(localId: String?): AsyncResult<*>

    abstract fun updateRecord(mSetting: SeasonProgressEntity)

    /**
     * Both the Flow and its emitted record may be null.
     */
    abstract fun observeById(id: String?): x0_2<SeasonProgressEntity?>?
}
