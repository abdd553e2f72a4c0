/*
 * Creates, updates and syncs an organization's farms through FarmApi, and mirrors them into a
 * local DAO that callers observe as a Flow. createFarm and saveFarm build a Farm model that
 * carries a client link, then call the API; any exception is logged and becomes null or false.
 * syncFarms pages through the API listing and keeps only farms whose client is stored locally. It
 * inserts those farms batch by batch, then deletes stored farms that the API no longer returned.
 */
package app.repository

import api.service.FarmApi
import app.data.dao.AnalysisDao
import app.data.dao.FieldDao
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import app.model.FarmEntity
import com.wellatec.api.axiom.generated.v3.Farm
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.flow.Flow

class FarmRepository(
    private val api: FarmApi,
    internal val dataStore: AnalysisDao,
    private val farmSyncer: RetrofitPageSaver<Farm>,
    private val localStore: FieldDao,
    private val linkUtils: LinkUtils
) {
    /**
     * Builds every dependency from the application's platform Retrofit and database; farmDao backs
     * dataStore and clientDao backs localStore.
     */
    constructor(application: MyOperationApplication) : this(
        application.platformRetrofit.create(FarmApi::class.java),
        application.database.farmDao(),
        RetrofitPageSaver(Farm::class.java, application.platformRetrofit),
        application.database.clientDao(),
        LinkUtils()
    )

    /** The farm DAO (FarmDaoImpl). */
    internal val farmDao get() = dataStore

    fun observeFarms(orgId: String) = dataStore.observeAnalysisById(orgId) as Flow<List<FarmEntity>>

    /**
     * Returns the new farm id, taken from the last path segment of the Location header. Returns
     * null when the call fails, the header is missing or anything throws.
     */
    suspend fun createFarm(orgId: String, name: String, clientId: String): String? {
        return try {
            val farm = Farm()
            farm.setName(name)
            farm.setArchived(false)

            // Attaches a "client" link built from the catalog URL and the org and client ids,
            // which ties the farm to its client.
            LinkUtils.newLinkWithPath("client", MyOpsEnvironment.env.apiCatalogUrl, "organizations", orgId, "clients", clientId)
                .let { farm.links.add(it) }

            val response = api.createFarm(orgId, farm)
            val location = response.headers()["Location"]

            if (!response.isSuccessful() || location == null) null else LinkUtils.getLastPathSegment(
                location
            )
        } catch (e: Exception) {
            AppLogger.logErrorDetailed("a0", "Error creating farm", e, true)
             null
        }
    }

    /**
     * Throws NullPointerException when no stored farm matches orgId and farmId.
     */
    fun getFarm(orgId: String, farmId: String): FarmEntity = dataStore.findAnalysisByKey(orgId, farmId)!!

    /**
     * Returns whether the HTTP update succeeded; returns false after logging if anything throws.
     */
    suspend fun saveFarm(orgId: String, farmId: String, name: String, isArchived: Boolean, clientId: String): Boolean {
        return try {
            val farm = Farm()
            farm.setId(farmId)
            farm.setName(name)
            farm.setArchived(isArchived)

            farm.links.add(LinkUtils.newLinkWithPath("client", MyOpsEnvironment.env.apiCatalogUrl, "organizations", orgId, "clients", clientId))

            api.updateFarm(orgId, farmId, farm).isSuccessful
        } catch (e: Exception) {
             AppLogger.logErrorDetailed("a0", "Error saving farm $farmId", e, true)
              false
        }
    }

    suspend fun syncFarms(orgId: String): Boolean {
        AppLogger.logInfoReport("a0", "starting sync for farms in $orgId", true)
        return try {
            // Wrapped in a suspend lambda so that the syncer can issue the first request itself.
            val firstPage = suspend { api.listFarms(orgId) }
            // Client ids stored locally; farms that belong to other clients are skipped and never
            // stored.
            val clientIds = localStore.listFields(orgId)
             val fetchedFarmIds = mutableSetOf<String>()

            // The block receives a list of farms at a time and inserts it as soon as it is
            // filtered.
            farmSyncer.getWithoutLoadingEverythingIntoMemoryAtOnce(firstPage, emptyMap(), 100) { farm ->
                val filtered: List<FarmEntity> = farm.filter {
                    val clientId = LinkUtils.getLastPathSegment(it.clientUri)
                    clientIds.contains(clientId)
                }
                    .map { FarmEntity(it.id, orgId, it.name, LinkUtils.getLastPathSegment(it.clientUri), it.archived) }

                // Ids gathered across all batches decide below which stored farms count as
                // deleted.
                fetchedFarmIds += filtered.map { it.id }
                dataStore.insertAnalysis(ArrayList(filtered))
            }

            // stored farms that were not returned by the API anymore
            val deletedFarmIds = dataStore.listAnalysis(orgId)
                .filterIsInstance<String>().toSet()
                .minus(fetchedFarmIds)

            // Deletes at most 250 ids per DAO call, so 600 ids take calls of 250, 250 and 100.
            deletedFarmIds.chunked(250)
                .forEach { dataStore.deleteAnalysis(orgId, it) }

            AppLogger.logInfoReport("a0", "finished sync for farms in $orgId", true)
            true
        } catch (e: Exception) {
            AppLogger.logErrorDetailed("a0", "Error syncing farms", e, true)
            false
        }
    }
}
