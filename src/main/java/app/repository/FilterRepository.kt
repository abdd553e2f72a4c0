/*
 * Wraps the operation DAO for applied filters keyed by an organization or scope and a type. Each
 * suspending method switches to the IO dispatcher from the dispatcher source before calling the
 * DAO, while observeFilters hands back the DAO's flow without a dispatcher switch. Results from
 * the DAO are cast to applied-filter entity types.
 */
package app.repository

import app.data.dao.OperationDao
import app.model.AppliedFilterEntity
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class FilterRepository(
    val filterDataSource: OperationDao,
    val dispatcherProvider: DispatcherSource
) {
    fun observeFilters(
        scope: String,
        type: String
    ): Flow<List<AppliedFilterEntity>> {
        // The cast is unchecked at runtime for the element type, so a mismatched element type
        // would only fail when an element is read.
        return filterDataSource.observeByOrg(scope, type) as Flow<List<AppliedFilterEntity>>
    }

    suspend fun clearAppliedFilters(organization: String, type: String) =
        withContext(dispatcherProvider.io()) {
            filterDataSource.deleteByOrg(organization, type)
        }

    suspend fun deleteFilters(organization: String,
                              type: String,
                              selectedFilters: List<String>) =
        withContext(dispatcherProvider.io()) {
            filterDataSource.insertStrings(organization, type, selectedFilters)
        }

    suspend fun getFilters(organization: String, type: String): List<AppliedFilterEntity> =
        withContext(dispatcherProvider.io()) {
            // Same cast as in observeFilters; a wrong element type surfaces at use, not here.
            return@withContext filterDataSource.loadByOrg(organization, type) as List<AppliedFilterEntity>
        }

    suspend fun insertFilters(organization: String, type: String, value: String) =
        withContext(dispatcherProvider.io()) {
            // A single value is wrapped into a one-element list of entities.
            filterDataSource.saveOperations(listOf(AppliedFilterEntity(organization, type, value)))
        }

    suspend fun updateFilters(organization: String, type: String, selectedFilters: List<String>) =
        withContext(dispatcherProvider.io()) {
            // Each selected string becomes one entity, so a list of three strings yields three
            // entities sharing the organization and type.
            filterDataSource.replaceEntries(organization,
                type,
                selectedFilters.mapTo(ArrayList()) { AppliedFilterEntity(organization, type, it) })
        }
}
