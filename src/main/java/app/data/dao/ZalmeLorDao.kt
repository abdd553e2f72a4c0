/*
 * Declares work-definition storage with reads as LiveData, Flow or untyped lists.
 * saveWorkDefinitions is the one concrete member: it passes its list to insertWorkDefinitions and
 * then to countWorkDefinitions.
 */
package app.data.dao

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData as AsyncResult

abstract class ZalmeLorDao {
    abstract fun listWorkDefinitions(orgId: String): AsyncResult<*>
    abstract fun queryWorkDefinitions(id: String, rawQuery: List<*>): ArrayList<*>
    abstract fun observeWorkDefinitions(filter: String, sql: String, type: String, status: String): Flow<*>
    abstract fun insertWorkDefinitions(list: ArrayList<*>)
    abstract fun deleteWorkDefinitions(query: String, list: List<String>)

    abstract fun loadZalmeLor(query: String): AsyncResult<*>
    abstract fun fetchZalmeLor(filter: String): AsyncResult<*>
    abstract fun queryWorkDefinitionsByField(id: String, key: String): ArrayList<*>
    abstract fun fetchWorkDefinitionsByIds(list: ArrayList<*>): AsyncResult<*>
    abstract fun observeWorkDefinitionsByIds(query: String, list: ArrayList<*>): Flow<*>
    abstract fun countWorkDefinitions(list: ArrayList<*>): Int

    open fun saveWorkDefinitions(list: ArrayList<*>) {
        insertWorkDefinitions(list)
        countWorkDefinitions(list)
    }
}
