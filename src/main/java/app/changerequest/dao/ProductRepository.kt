/*
 * Declares key-based lookups of ArchiveRecord entries, returning one record or all matches.
 */
package app.changerequest.dao

import app.model2.ArchiveRecord
import java.util.ArrayList

interface ProductRepository : ChangeRequestBaseDao<ArchiveRecord> {
    fun getByKey(key: String): ArchiveRecord?

    fun listByKey(key: String): ArrayList<ArchiveRecord>
}
