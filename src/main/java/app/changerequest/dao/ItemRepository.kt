/*
 * Declares key-based lookups of DraftRecord entries, returning all matches or one record.
 */
package app.changerequest.dao

import app.model2.DraftRecord
import java.util.ArrayList

interface ItemRepository : ChangeRequestBaseDao<DraftRecord> {
    fun listByKey(key: String): ArrayList<DraftRecord>

    fun getByKey(key: String): DraftRecord?

}
