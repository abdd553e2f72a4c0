/*
 * Fetches an organization's displays from the remote service, stores each one as a DisplayEntity
 * through AccountDao, then passes the stored IDs that the server no longer returns to
 * syncAccounts. Network and HTTP failures are logged as warnings and swallowed, so callers never
 * see those two exception types.
 */
package app.repository

import api.service.DisplayService
import app.data.dao.AccountDao
import app.model.DisplayEntity
import com.wellatec.myoperations.utility.AppLogger
import retrofit2.HttpException
import java.io.IOException

class DisplayRepository(
    internal val repository: AccountDao,
    private val displayApi: DisplayService
) {

    suspend fun syncDisplays(orgId: String) {
        try {
            AppLogger.logInfoReport("DisplaysRepository", "Syncing displays for org $orgId", true)

            //Get data from server
            val displaysFromApi = displayApi.getDisplays(orgId)
            // Builds one entity per value in the response, each tagged with orgId; the map's keys
            // are ignored.
            val displays = displaysFromApi.values.map { DisplayEntity(orgId, it) }
            // Push to database
            repository.pushAccounts(ArrayList(displays))

            // Handle stored displays that the server no longer returns, in chunks of 500
            val currentFarmIds = displaysFromApi.values.map { it.id }.toSet()
            val previousFarmIds = repository.fetchAccount(orgId)
            // A set difference: stored {a, b, c} against returned {b} leaves {a, c}.
            val accountsToDelete = previousFarmIds - currentFarmIds
            accountsToDelete.chunked(500).forEach { chunk ->
                repository.syncAccounts(orgId, chunk)
            }

            AppLogger.logInfoReport("DisplaysRepository", "Finished syncing displays for org $orgId", true)
        } catch (e: IOException) {
            // A failure at any step ends the sync here, and rows already pushed stay stored.
            AppLogger.logWarnDetailed("DisplaysRepository", "Failed to sync displays for org $orgId", e, true)
        } catch (e: HttpException) {
            AppLogger.logWarnDetailed("DisplaysRepository", "Failed to sync displays for org $orgId", e, true)
        }
    }

}
