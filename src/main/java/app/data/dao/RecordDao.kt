/*
 * Declares TextDraft record storage: a list by id, a nullable two-key find, single-row update and
 * insert, and a clearRecords call that takes no arguments.
 */
package app.data.dao

import app.model.TextDraft

abstract class RecordDao {
    abstract fun listRecords(id: String): ArrayList<*>
    abstract fun findRecord(filter: String, id: String): TextDraft?
    abstract fun updateRecord(entity: TextDraft)
    abstract fun insertRecord(entity: TextDraft)
    abstract fun clearRecords()
}
