/*
 * Declares document storage: observeDocuments and loadDocuments take the same String and Boolean
 * arguments but return a Flow and a LiveData respectively. findDocument yields a nullable
 * EntityDraft, and insertDocuments accepts a null list.
 */
package app.data.dao

import app.model.EntityDraft
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData as AsyncResult

abstract class DocumentDao {
    abstract fun observeDocuments(
        id: String,
        rawQuery: Boolean
    ): Flow<*>

    abstract fun listDocuments(filter: String): ArrayList<*>
    abstract fun loadDocuments(
        id: String,
        rawQuery: Boolean
    ): AsyncResult<*>

    abstract fun findDocument(id: String, sql: String): EntityDraft?
    abstract fun countDocuments(ids: List<*>): AsyncResult<*>
    abstract fun insertDocuments(list: List<EntityDraft>?)
    abstract fun updateDocuments(list: ArrayList<*>)
}
