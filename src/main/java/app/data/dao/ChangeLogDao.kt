/*
 * Declares change-log storage as abstract members; syncAll is the one concrete method, passing the
 * same list to updateChanges and then to upsertChanges.
 */
package app.data.dao

import kotlinx.coroutines.flow.Flow

abstract class ChangeLogDao {
    abstract fun observeChanges(filter: String, sql: String): Flow<*>
    abstract fun insertChanges(list: ArrayList<*>)
    abstract fun updateChanges(list: ArrayList<*>)
    abstract fun upsertChanges(list: ArrayList<*>)
    abstract fun deleteChanges(list: ArrayList<*>)

    abstract fun clearChanges()

    open fun syncAll(list: ArrayList<*>) {
        updateChanges(list)
        upsertChanges(list)
    }
}
