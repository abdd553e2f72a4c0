package app.data.dao

import app.model.FileEntity

/**
 * Contract for offline queue operations.
 */
abstract class QueueDao {
    abstract fun getCompleted(): ArrayList<FileEntity>
    abstract fun getPending(): ArrayList<FileEntity>
    abstract fun insertCompleted(items: ArrayList<FileEntity?>?)
    abstract fun insertPending(items: ArrayList<FileEntity?>?)
    /**
     * Both the list and each id in it may be null.
     */
    abstract fun removeIds(ids: List<String?>?)
    abstract fun updateStatus(status: String?, items: ArrayList<FileEntity?>?)

    /**
     * Inserts the entities as pending, then as completed.
     */
    open fun insertAll(entities: ArrayList<FileEntity?>) {
        // Pending insert runs before completed insert, and both receive the same list.
        insertPending(entities)
        insertCompleted(entities)
    }
}
