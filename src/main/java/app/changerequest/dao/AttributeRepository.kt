/*
 * Declares key-based lookups of SyncRecord entries, returning all matches or one record.
 */
package app.changerequest.dao

import app.model2.SyncRecord
import java.util.ArrayList

interface AttributeRepository : ChangeRequestBaseDao<SyncRecord> {
    fun listByKey(key: String): ArrayList<SyncRecord>

    fun getByKey(key: String): SyncRecord?
}
