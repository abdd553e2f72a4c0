/*
 * Coordinates an org's historical data download on coroutines: fields, boundaries, field
 * operations, harvest identification modules and map images. The lateinit services and
 * repositories must be assigned before any method is called, or reading them throws
 * UninitializedPropertyAccessException. Each job is stored in a pair with the id of the org it
 * serves. run uses that pair to avoid restarting an active download for the same org. Failures
 * other than cancellation are kept per org and read back through errorShouldDisplay, and
 * downloadMoreSeasons writes the missing seasons' statuses before it restarts run.
 */
package app.solbelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.managers.FieldsSyncManager
import app.model.SolbeLorRequest
import app.repository.BoundaryRepository
import app.repository.MapImageStatusRepository

import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.SolbeLorStatus
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * Class to trigger and store historical download state.
 */
object SolbeLorManagerImpl : HarvestModuleStore {

    /**
     * Combined with a CoroutineName of the org id for every coroutine launched here.
     */
    lateinit var coroutineDispatcher: CoroutineDispatcher
    lateinit var fieldOperationDownloadService: FieldOperationDownloadService
    lateinit var mapLayerImageSolbeLorService: MapLayerImageSolbeLorService
    lateinit var harvestIdentificationModuleDownloadService: HarvestModuleDownloader
    lateinit var solbeLorStatusRepository: MapImageStatusRepository
    lateinit var fieldsManager: FieldsSyncManager
    lateinit var boundaryRepository: BoundaryRepository

    /**
     * The placeholder Job() is active but paired with a null id, so the first run for any org
     * still starts.
     */
    private var downloadJob: Pair<String?, Job> = Pair(null, Job())
    private var mapImageDownloadJob: Pair<String?, Job> = Pair(null, Job())

    /** Message of each org's last failed download; a new download of the org clears it. */
    private val downloadErrors = java.util.concurrent.ConcurrentHashMap<String, String>()

    override fun errorShouldDisplay(orgId: String): String? = downloadErrors[orgId]

    /**
     * Restarts the historical map image download for the org.
     */
    override fun runHistoricalMapImageDownload(entity: OrgEntity) {
        // The previous map image job is cancelled whatever its org, so at most one map image
        // download launched here is running.
        mapImageDownloadJob.second.cancel()
        mapImageDownloadJob = entity.id to GlobalScope.launch(
            coroutineDispatcher + CoroutineName(entity.id)
        ) {
            // Skips the work if the job was cancelled before its body began.
            if (isActive) {
                // The download runs only when this preference is stored as true, because a missing
                // key counts as false.
                if (mapLayerImageSolbeLorService.mapLayerImageRepository.sharedPreferences.getBoolean(
                        "OfflineStorageEnabled",
                        false
                    )
                ) {
                    mapLayerImageSolbeLorService.processSolbeLor(entity)
                }
            }
        }
    }

    /**
     * Hands back the service's own LiveData, so callers observe the service's progress updates
     * directly.
     */
    override fun getDownloadStates(): MutableLiveData<Int> {
        return fieldOperationDownloadService.progress
    }

    /**
     * Deletes the stored map download statuses of the org, if there are any.
     */
    override fun cancelDownload(orgEntity: OrgEntity) {
        val orgId = orgEntity.id
        val repository = mapLayerImageSolbeLorService.solbeLorStatusRepository
        val types = MapImageStatusRepository.mapImageStatuses
        val dao = repository.dao
        // Deletes only when at least one stored id matches the org and the map image status types.
        if (dao.findIds(orgId, types).size > 0) {
            dao.deleteByTypes(orgId, types)
        }
    }

    /**
     * Marks each of the last 10 seasons whose field operations are not downloaded yet as
     * needing download and then restarts the download for the org.
     */
    override fun downloadMoreSeasons(orgEntity: OrgEntity, refresh: Boolean) {
        GlobalScope.launch(
            coroutineDispatcher + CoroutineName(orgEntity.id)
        ) {
            // Starts at the first day of the current year, keeping the time of day, and the loop
            // then steps back one year at a time over ten years.
            var year = DateTime().dayOfYear().withMinimumValue()
            for (i in 0 until 10) {
                // A season counts as downloaded only if a stored status exists for its yyyyMMdd
                // start date and equals SUCCESS.
                val downloaded = solbeLorStatusRepository.dao.findStatus(
                    orgEntity.id,
                    SolbeLorStatusType.FIELD_OPERATION,
                    SimpleDateFormat("yyyyMMdd", Locale.US).format(year.toDate())
                )?.status == SolbeLorStatus.SUCCESS

                if (!downloaded) {
                    val status = SolbeLorRequest(
                        orgEntity.id,
                        year,
                        SolbeLorStatus.NEEDS_DOWNLOAD
                    )
                    solbeLorStatusRepository.dao.insertStatus(
                        status
                    )
                    status.downloaded = true
                }
                year = year.minusYears(1)
            }
            // Cancelling first makes the current job inactive, so run restarts even for the same
            // org.
            clearAll()
            SolbeLorManagerImpl.run(orgEntity, refresh)
        }
    }

    /**
     * Starts syncing fields, boundaries, field operations, harvest identification modules and
     * map images for the org, unless a download for this org is still active.
     */
    override fun run(orgEntity: OrgEntity, refresh: Boolean) {
        // Starts a new download when the org differs from the stored one or the stored job is no
        // longer active, whether it completed or was cancelled.
        if (orgEntity.id != downloadJob.first || downloadJob.second.isActive.not()) {
            clearAll()
            // Drops the org's stale error so a new attempt starts with none.
            downloadErrors.remove(orgEntity.id)
            downloadJob = orgEntity.id to GlobalScope.launch(
                coroutineDispatcher + CoroutineName(orgEntity.id)
            ) {
                // Download field data
                fieldsManager.syncFieldsForOrgId(orgEntity.id, this)?.join()

                // This will kick off the boundary download asynchronously
                launch {
                    boundaryRepository.syncActiveBoundariesForOrg(orgEntity)
                }

                fieldOperationDownloadService.run { processFieldOperationDownload(orgEntity) }.join()

                // These isActive checks stop the sequence between steps once clearAll cancels the
                // job.
                if (isActive) {
                    harvestIdentificationModuleDownloadService.run { beginDownload(orgEntity) }.join()
                }

                // Map images are skipped on a refresh.
                if (isActive && refresh.not()) {
                    if (mapLayerImageSolbeLorService.mapLayerImageRepository.sharedPreferences.getBoolean(
                            "OfflineStorageEnabled",
                            false
                        )
                    ) {
                        mapLayerImageSolbeLorService.processSolbeLor(orgEntity)
                    }
                }

                if (isActive) {
                    // Field operations are processed a second time after the modules and images.
                    fieldOperationDownloadService.run { processFieldOperationDownload(orgEntity) }.join()
                }
            }
            // Records the message of a failure, or the exception's text when the message is null,
            // but not a cancellation from clearAll.
            downloadJob.second.invokeOnCompletion { cause ->
                if (cause != null && cause !is kotlinx.coroutines.CancellationException) {
                    downloadErrors[orgEntity.id] = cause.message ?: cause.toString()
                }
            }
        }
    }

    /**
     * Observes the field operation download status for the provided year.
     */
    override fun observeDownloadStatus(
        orgEntity: OrgEntity,
        yearText: Int
    ): LiveData<SolbeLorStatus?> {
        val type = SolbeLorStatusType.FIELD_OPERATION
        val repository = solbeLorStatusRepository
        // Built only to obtain startDateText for January 1 of the given year.
        val tempStatus = SolbeLorRequest(
            orgEntity.id,
            DateTime(yearText, 1, 1, 1, 1),
            SolbeLorStatus.NEEDS_DOWNLOAD
        )
        // Maps each emitted row to its status, giving null when no row is stored.
        return repository.dao.observeStatus(
            orgEntity.id,
            type,
            tempStatus.startDateText
        ).map { it?.status }
    }

    /**
     * Cancels the running download job.
     */
    override fun clearAll() {
        // Only the main download job is cancelled, and a running map image job keeps going.
        downloadJob.second.cancel()
    }

}
