/*
 * Reads and writes an organisation's clients through a remote service and a local DAO. The observe
 * methods expose DAO queries as flows, while createClient and saveClient call the service.
 * syncClients pages every client from the service into the DAO, then deletes local rows whose ids
 * the service no longer returned. saveClient runs that full sync after each update. Failures are
 * logged and returned as null or false instead of being thrown.
 */
package app.repository

import api.service.ClientService
import app.data.dao.FieldDao
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import app.model.ClientEntity
import com.wellatec.api.axiom.generated.v3.Client
import com.wellatec.myoperations.utility.AppLogger
import retrofit2.HttpException
import java.io.IOException
import kotlinx.coroutines.flow.Flow

class ClientRepository(val api: ClientService, val clientDao: FieldDao, val clientPager: RetrofitPageSaver<Client>, val idParser: LinkUtils) {

    fun observeClients(orgId: String) = clientDao.observeFieldsByOrg(orgId) as Flow<List<ClientEntity>>

    /**
     * A null clientId is passed to the DAO as an empty string through orEmpty; the next method
     * does the same.
     */
    fun observeUnarchivedFieldCount(orgId: String, clientId: String?) = clientDao.observeFieldsByStatus(orgId, clientId.orEmpty()) as Flow<Int>

    fun observeUnarchivedLocationCount(orgId: String, clientId: String?) = clientDao.observeFieldsBySeason(orgId, clientId.orEmpty()) as Flow<Int>

    /**
     * Creates a client
     */
    suspend fun createClient(orgId: String, client: Client): String? {
        try {
            val response = api.createClient(orgId, client)
            if (response.isSuccessful) {
                // The new id comes from the Location header of a successful response, which is cut
                // to its last path segment, so a header ending in "/clients/abc" yields "abc"; a
                // failed response or a missing header returns null.
                val id = response.raw().headers["Location"]
                if (id != null) {
                    return LinkUtils.getLastPathSegment(id)
                }
            }
        } catch (e: Exception) {
            // Unlike the other methods, this one catches every Exception, not just IOException and
            // HttpException.
            AppLogger.logErrorDetailed(TAG, "Error creating client", e, true)
        }
        return null
    }

    /**
     * Updates a client
     */
    suspend fun saveClient(orgId: String, id: String, name: String, archived: Boolean): Boolean {
        try {
            val client = Client()
            client.id = id
            client.name = name
            client.isArchived = archived
            val response = api.updateClient(orgId, client.id, client)
            // The sync runs whether or not the update succeeded, and its result is ignored; the
            // return value reflects only the update response.
            syncClients(orgId)
            return response.isSuccessful
        } catch (e: IOException) {
            AppLogger.logErrorDetailed(TAG, "Error updating client $id", e, true)
        } catch (e: HttpException) {
            AppLogger.logErrorDetailed(TAG, "Error updating client $id", e, true)
        }
        return false
    }

    /**
     * Sync clients from the platform
     */
    suspend fun syncClients(orgId: String): Boolean {
        AppLogger.logInfoReport(TAG, "starting sync for clients in $orgId", true)
        // Collects the ids from every page so the deletion step below can tell which local rows
        // the server still has.
        val ids = mutableSetOf<String>()
        try {
            // Requests pages of 100 with no extra parameters; each page is mapped to entities and
            // inserted as it arrives.
            clientPager.getWithoutLoadingEverythingIntoMemoryAtOnce({ api.getClients(orgId) }, mapOf(), 100) { allClients ->
                val clients = allClients.map { ClientEntity(it.id, orgId, it.name, it.isArchived) }.also {
                    ids += it.map { client -> client.id }
                }
                clientDao.insertFields(ArrayList(clients))
            }
            // Local ids minus server ids, keeping only String entries from listFields; for
            // example, local {a, b, c} and server {a, c} leave {b} to delete.
            val idsToDelete = clientDao.listFields(orgId).filterIsInstance<String>().toSet() - ids
            // Deletes in batches of at most 250 ids, so 600 stale ids become batches of 250, 250
            // and 100.
            for (deletedIds in idsToDelete.chunked(250)) {
                clientDao.deleteFields(orgId, deletedIds)
            }
            AppLogger.logInfoReport(TAG, "finished sync for clients in $orgId", true)
            // Deletion is reached only after paging finishes, so an error during paging skips it
            // and removes no rows.
            return true
        } catch (e: IOException) {
            AppLogger.logErrorDetailed(TAG, "Error syncing clients", e, true)
            return false
        } catch (e: HttpException) {
            AppLogger.logErrorDetailed(TAG, "Error syncing clients", e, true)
            return false
        }
    }

    companion object {
        private const val TAG = "p"
    }
}
