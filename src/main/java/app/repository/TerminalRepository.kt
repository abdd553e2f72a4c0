/*
 * Syncs an organisation's terminals from the server into local storage through a DAO.
 * syncTerminals saves every fetched terminal and then works out which persisted ids are absent
 * from the response. Network and HTTP failures are logged and swallowed, so callers see no
 * exception for them.
 */
package app.repository

import api.service.TerminalApi
import app.data.dao.UserDao
import app.model.TerminalEntity
import com.wellatec.myoperations.utility.AppLogger
import retrofit2.HttpException
import java.io.IOException

class TerminalRepository(
    internal val terminalDao: UserDao,
    private val terminalApi: TerminalApi
) {
    suspend fun syncTerminals(orgId: String) {
        try {
            AppLogger.logInfoReport("TerminalsRepository", "Syncing terminals for org $orgId", true)
            val response = this.terminalApi.listTerminals(orgId)
            val terminals = response.values
            // Saving runs before the stale-id comparison, so a failure after this line keeps the
            // newly saved terminals.
            terminalDao.saveUsers(terminals.map { TerminalEntity(orgId,it) })
            // Remove terminals that no longer exist after servers sync
            val newTerminalIds = terminals.map { it.id }.toSet()
            val persistedTerminalIds = terminalDao.fetchUser(orgId)
            // Set difference: persisted ids {a, b, c} minus fetched {b, c, d} leaves {a}.
            val terminalIdsToDelete = persistedTerminalIds.minus(newTerminalIds)
            // Batches hold at most 500 ids each, so 1,200 stale ids give calls of 500, 500 and
            // 200.
            terminalIdsToDelete.chunked(500).forEach {
                terminalDao.fetchUsers(orgId, it)
            }
            AppLogger.logInfoReport("TerminalsRepository", "Finished syncing terminals for org $orgId", true)
        } catch (e : IOException) {
            AppLogger.logWarnDetailed("TerminalsRepository", "Failed to sync terminals for org $orgId", e, true)
        } catch (e: HttpException) {
            AppLogger.logWarnDetailed("TerminalsRepository", "Failed to sync terminals for org $orgId", e, true)
        }
    }
}
