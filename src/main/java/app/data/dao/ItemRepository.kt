package app.data.dao

import app.model.FileEntity
import mappers.Prescription
import androidx.lifecycle.LiveData as AsyncResult

/**
 * DAO for file entities.
 */
abstract class ItemRepository {
    abstract fun saveItems(items: List<FileEntity>)

    abstract fun findItem(orgId: String?, id: String?): FileEntity?

    abstract fun listItems(id: String?): ArrayList<FileEntity>

    /**
     * The list is non-null, but its elements may be null.
     */
    abstract fun upsertItems(requests: ArrayList<FileEntity?>)

    abstract fun deleteItems(items: ArrayList<FileEntity?>)

    abstract fun removeItemIds(ids: List<String?>)

    /**
     * Calls [upsertItems] and then [deleteItems] with the same list.
     */
    open fun replaceItems(items: ArrayList<FileEntity?>) {
        // The order is fixed: upsert runs first, then delete, and both get the same list.
        upsertItems(items)
        deleteItems(items)
    }

    /**
     * Here orgId is non-null, unlike most ids in this class.
     */
    abstract fun refreshItems(orgId: String, remoteItems: List<FileEntity?>): AsyncResult<*>?

    abstract fun loadItem(id: String?): AsyncResult<*>?

    abstract fun listItemIds(id: String?): ArrayList<String?>

    abstract fun clearItem(id: String?): AsyncResult<*>?

    /** The org's unarchived prescription files not bound to a field, with their prescription (clearItem). */
    fun getPrescriptions(orgId: String?) = clearItem(orgId) as AsyncResult<List<Prescription>>
}
