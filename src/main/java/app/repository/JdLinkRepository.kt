/*
 * Fetches the contracts of an organization and returns the first entry, or null when the list is
 * empty or the call fails.
 */
package app.repository

import api.service.ContractApi
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import retrofit2.HttpException

class JdLinkRepository(val jdLinkApi: ContractApi) {
    suspend fun getJdLinkContractUrlsForOrg(orgId: String): String? =
        try {
            jdLinkApi.listContracts(orgId = orgId).firstOrNull()
        } catch (apiException: HttpException) {
            AppLogger.logWarnWithException("JdLinkRepo", "unable to fetch org contracts", apiException)
            null
        } catch (e: IOException) {
            AppLogger.logWarnWithException("JdLinkRepo", "unable to fetch org contracts", e)
            null
        }
}
