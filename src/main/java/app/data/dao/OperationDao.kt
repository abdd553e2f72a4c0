/*
 * Interface for applied-filter storage with no default bodies; every method except saveOperations
 * takes orgId and season as its first two arguments.
 */
package app.data.dao

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.Flow

interface OperationDao {
    fun replaceEntries(orgId: String, season: String, list: ArrayList<AppliedFilterEntity>)

    fun insertStrings(orgId: String, season: String, list: List<String>)
    fun updateStrings(orgId: String, season: String, list: List<String>)
    fun saveOperations(operations: List<AppliedFilterEntity>)
    fun observeByOrg(orgId: String, season: String): Flow<*>

    fun loadByOrg(orgId: String, season: String): ArrayList<*>
    fun deleteByOrg(orgId: String, season: String)
}
