package app.repository

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import app.data.dao.BoundaryDao
import app.links.RetrofitPageSaver
import app.model.BoundaryEntity
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import api.service.BoundaryService
import com.wellatec.api.axiom.generated.v3.Boundary
import com.wellatec.api.axiom.generated.v3.Polygon
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.FileUtils2
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext

/**
 * Keeps boundary rows in boundaryDao in step with the server. Polygon geometry is handed to
 * UpdateBoundaryPolygonsAction as entity/polygon pairs and read back by polygonsForBoundary from
 * files named by buildCacheFileName.
 */
class BoundaryRepository(
    internal val application: Application,
    internal val boundaryDao: BoundaryDao,
    private val boundaryApi: BoundaryService,
    private val boundaryPager: RetrofitPageSaver<Boundary>,
    private val dispatcherProvider: DispatcherSource,
    internal val fileUtils: FileUtils2,
    internal val objectMapper: AxiomBaseObjectMapper,
) {

    /**
     * Builds every dependency from the running application: the DAO from its database, and both
     * the service and the pager from its shared Retrofit instance.
     */
    constructor(application: MyOperationApplication) : this(
        application = application,
        boundaryDao = application.database.boundaryDao(),
        boundaryApi = application.platformRetrofit.create(BoundaryService::class.java),
        boundaryPager = RetrofitPageSaver(Boundary::class.java, application.platformRetrofit),
        dispatcherProvider = DefaultDispatchers(),
        fileUtils = FileUtils2(),
        objectMapper = AxiomBaseObjectMapper(),
    )
    private val areaDefaults = MeasurementConverter

    /**
     * Fetch all boundaries for a field and store them locally.
     */
    suspend fun fetchAndSyncBoundariesForField(orgId: String, fieldId: String) {
        // Entities and unit preferences come from the application's current org, while orgId is
        // used only for the API request.
        val org = (application as MyOperationApplication).currentOrg
        val preference = UnitSystem.fromName(org.getUnitOfMeasurePreference())

        // The pager calls this block once per page of up to 100 boundaries, so memory use is
        // bounded by the page size rather than by the number of boundaries in the field.
        boundaryPager.getWithoutLoadingEverythingIntoMemoryAtOnce({ boundaryApi.getBoundaries(orgId, fieldId) }, pageSize = 100) { pageBoundaries ->
            pageBoundaries.forEach { b ->
                b.applyAreaPreferences(preference, org)
            }
            // Both lists are mapped from the same page in the same order, so zip pairs each entity
            // with its own polygons index by index and drops nothing.
            val boundaryEntities = pageBoundaries.map { b -> BoundaryEntity(org.id, b) }
            val polygonMaps = pageBoundaries.map { it.getMultipolygons() }
            val actions = boundaryEntities.zip(polygonMaps)

            // Polygon caching runs on the IO dispatcher and finishes before the rows are inserted
            // and updated.
            withContext(dispatcherProvider.io()){
                UpdateBoundaryPolygonsAction(this@BoundaryRepository, actions).execute()
            }
            boundaryDao.insertBoundaries(boundaryEntities)
            boundaryDao.updateBoundaries(boundaryEntities)
        }
    }

    /**
     * Observe boundaries for a field as a Flow.
     */
    fun observeBoundariesForField(orgId: String, fieldId: String): Flow<List<BoundaryEntity>> {
        return boundaryDao.observeBoundaries(orgId, fieldId) as Flow<List<BoundaryEntity>>
    }

    fun getBoundaryEntity(orgId: String, boundaryId: String) : BoundaryEntity? {
        return boundaryDao.findBoundary(orgId, boundaryId)
    }

    /**
     * Returns the cached polygon list for the boundary's current modified time, or an empty list
     * when no cache file exists for that name, on the IO dispatcher.
     */
    suspend fun polygonsForBoundary(boundary: BoundaryEntity): List<Polygon> {
        return withContext(dispatcherProvider.io()) {
            val filename = buildCacheFileName(boundary)
            if (fileUtils.boundaryPolygonExists(application, filename)) {
                val folder = File(application.filesDir, "boundary_polygons").apply { mkdirs() }
                val file = File(folder, filename)
                val fileText = file.inputStream().reader(Charsets.UTF_8).use { it.readText() }
                objectMapper.readValue(fileText, polygonListType)
            } else {
                emptyList()
            }
        }
    }

    /**
     * Sync active boundaries for an org and prune cached geometry/rows that no longer exist.
     */
    suspend fun syncActiveBoundariesForOrg(org: OrgEntity) {
        // Used only to log the elapsed milliseconds when the sync finishes.
        val startTime = DateTime.now().millis
        AppLogger.logInfoReport("c", "Boundary sync started", true)
        try {
            // Listed before paging starts, so files written during this sync are never in this set
            // and cannot be pruned below.
            val cachedFiles = fileUtils.listBoundaryPolygons(application)
            val expectedFiles = mutableSetOf<String>()
            val apiBoundaryIds = mutableSetOf<String>()

            val preference = UnitSystem.fromName(org.getUnitOfMeasurePreference())

            // Each page of up to 200 boundaries is converted, cached and saved before the next
            // page is handled, while IDs and expected file names accumulate across pages.
            boundaryPager.getWithoutLoadingEverythingIntoMemoryAtOnce({ boundaryApi.getActiveBoundaries(org.id) }, pageSize = 200) { pageBoundaries ->
                pageBoundaries.forEach { it.applyAreaPreferences(preference, org) }
                apiBoundaryIds.addAll(pageBoundaries.map { it.id })

                val boundaryEntities = pageBoundaries.map { BoundaryEntity(org.id, it) }
                expectedFiles.addAll(boundaryEntities.map { boundary ->
                    buildCacheFileName(boundary)
                })
                val polygonMaps = pageBoundaries.map { it.multipolygons }
                val actions = boundaryEntities.zip(polygonMaps)
                withContext(dispatcherProvider.io()){
                    UpdateBoundaryPolygonsAction(this@BoundaryRepository, actions).execute()
                }
                boundaryDao.saveBoundaries(boundaryEntities)
            }

            val localBoundaries = boundaryDao.loadBoundarySuspend(org.id) as List<String>
            // Throws CancellationException if the coroutine was cancelled, so no rows or files are
            // pruned after a cancelled sync.
            coroutineContext.ensureActive()
            // local boundaries that the API no longer returns
            val orphanedBoundaries = localBoundaries - apiBoundaryIds

            // Deletes in batches of at most 500 IDs; 1,200 orphans give calls of 500, 500 and 200.
            orphanedBoundaries.chunked(500).forEach { chunk ->
                boundaryDao.deleteBoundariesByField(org.id, chunk)
            }

            // Removes cache files this sync did not produce. A boundary whose modified time
            // changed gets a new file name, so its old file is pruned here.
            fileUtils.clearBoundaryPolygons(application, cachedFiles - expectedFiles)
            AppLogger.logInfoReport(
                "c",
                "Boundary sync finished in ${DateTime.now().millis - startTime} ",
                true
            )
        } catch (e: IOException) {
            AppLogger.logErrorDetailed("c", "Error syncing boundaries!", e, true)
        } catch (e: HttpException) {
            AppLogger.logErrorDetailed("c", "Error syncing boundaries!", e, true)
        } catch (e: SQLiteConstraintException) {
            AppLogger.logErrorDetailed(
                "c",
                "Failed to insert boundaries due to foreign key constraint failure",
                e,
                true
            )
        }
    }

    /**
     * Update a boundary to be active, remotely and in the local cache.
     */
    suspend fun updateBoundaryToActiveForField(
        orgId: String,
        fieldId: String,
        boundaryId: String
    ): Boolean {
        // Returns false when either the fetch or the update response is unsuccessful, when the
        // fetch body is null, or when any exception is thrown, and true only after the local
        // upsert.
        try {
            val boundaryResp = boundaryApi.getBoundary(orgId, fieldId, boundaryId, false)
            if (!boundaryResp.isSuccessful) return boundaryResp.isSuccessful
            val boundary = boundaryResp.body() ?: return boundaryResp.isSuccessful

            boundary.setActive(true)
            boundary.setArchived(false)
            val updateResponse = boundaryApi.updateBoundary(orgId, fieldId, boundaryId, boundary)

            if (!updateResponse.isSuccessful) return updateResponse.isSuccessful

            // Within this field, only the chosen boundary is left active and unarchived, and every
            // other local boundary is marked inactive to match the single active boundary sent to
            // the server.
            val updateBoundaryList = (boundaryDao.listBoundaries(orgId, fieldId) as ArrayList<BoundaryEntity?>)
                .filterNotNull()
                .onEach { ent ->
                    if (ent.serverId == boundaryId) {
                        ent.isArchived = false
                        ent.isActive = true
                    } else {
                        ent.isActive = false
                    }
                }
            boundaryDao.upsertBoundaries(updateBoundaryList)
            return true
        } catch (e: Exception) {
            AppLogger.logErrorDetailed(
                "c",
                "Failed to update boundary to active for field",
                e,
                true
            )
        }
        return false
    }

    /**
     * Converts both area values in place into the org's preferred unit system before the boundary
     * is turned into an entity.
     */
    private fun Boundary.applyAreaPreferences(
        preference: UnitSystem,
        org: OrgEntity,
    ) {
        // When the area carries no domain id, the fallback domain id for reported field area is
        // used, and workable area gets its own fallback below.
        area = areaDefaults.convertMeasurementAsDouble(
            area,
            preference,
            area?.vrDomainId ?: "vrReportedFieldArea",
            org.organizationPreferences
        )
        workableArea = areaDefaults.convertMeasurementAsDouble(
            workableArea,
            preference,
            workableArea?.vrDomainId ?: "vrSpatialFieldArea",
            org.organizationPreferences
        )
    }

    companion object {
        /**
         * For orgId "o1", serverId "b2" and modified time 1000 ms, the name is "o1_b2_1000.json".
         * A null modified time yields "o1_b2_null.json" through Kotlin string templating.
         */
        internal fun buildCacheFileName(boundary: BoundaryEntity): String {
            return "${boundary.orgId}_${boundary.serverId}_${boundary.modifiedTime?.millis}.json"
        }

        /**
         * The anonymous subclass keeps the generic List<Polygon> type available to Jackson at
         * runtime, so readValue yields Polygon objects rather than untyped maps.
         */
        private val polygonListType = object : TypeReference<List<Polygon>>() {}
    }
}
