/*
 * Declares field queries as abstract Flow observers, plus suspend lookups. getClientName is the
 * one concrete helper and forwards both of its arguments, in order, to fetchFieldCode.
 */
package app.data.dao

import app.model.ClientEntity
import kotlinx.coroutines.flow.Flow

abstract class FieldDao {
    abstract fun observeFieldsByOrg(id: String): Flow<*>
    abstract fun observeFieldsBySeason(id: String, filter: String): Flow<*>
    abstract fun observeFieldsByType(id: String, key: String): Flow<*>
    abstract fun observeFieldsByStatus(id: String, sql: String): Flow<*>

    abstract fun deleteFields(
        filter: String,
        list: List<String>
    )

    abstract fun insertFields(list: ArrayList<*>)
    abstract fun observeFields(filter: String, sql: String): Flow<*>
    abstract fun listFields(rawQuery: String): ArrayList<*>
    abstract fun observeFieldById(orgId: String, fieldUid: String): Flow<*>

    /**
     * These lookups are suspend functions, so they need a coroutine, and each returns a nullable
     * result that callers must handle.
     */
    abstract suspend fun findClientById(filter: String, sql: String): ClientEntity?
    abstract suspend fun fetchFieldName(fieldId: String): String?
    abstract suspend fun fetchFieldCode(filter: String, sql: String): String?

    /** Name of the org's client with this id (fetchFieldCode). */
    suspend fun getClientName(orgId: String, id: String) = fetchFieldCode(orgId, id)
}
