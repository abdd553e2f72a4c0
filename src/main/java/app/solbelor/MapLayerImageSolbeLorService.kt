/*
 * Downloads historical map layer images for an organisation, for the season year read from its
 * stored operation value and the year before. It records a status after each successful download
 * so a later run can resume by year and operation type. processSolbeLor checks the network and
 * preferences, works out the season years, and clears old layers when the organisation has no map
 * image statuses. It then tries each year with each operation type in turn. The companion's type
 * list drives the loop, and its mapping gives the status type for both the lookup and the record.
 */
package app.solbelor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.model.SolbeLorRequest
import app.repository.MapImageStatusRepository
import app.repository.FieldOperationRepository
import app.repository.MapLayerImageRepository
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.SolbeLorStatus
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import org.joda.time.DateTime

class MapLayerImageSolbeLorService(
    val solbeLorStatusRepository: MapImageStatusRepository,
    val mapLayerImageRepository: MapLayerImageRepository,
    val connectivityManager: ConnectivityManager,
    val fieldOperationsRepository: FieldOperationRepository
) {

    suspend fun processSolbeLor(org: OrgEntity) {
        val networkInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null active network or null capabilities counts as not Wi-Fi.
        val isWifi = networkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)?:false

        // Off Wi-Fi the download only runs while the cellular preference is false.
        if (isWifi || !mapLayerImageRepository.sharedPreferences.getBoolean("SolbeLorCellularEnabled", true)) {
            // The value is parsed as a year. If it is missing or not an integer, the year list is
            // empty and no download runs. For example, "2023" gives [2023, 2022].
            val maxCropSeason = fieldOperationsRepository.fieldOperationDao.findOperationName(org.id)?.toIntOrNull()
            val cropSeasonYears = (maxCropSeason?.let {
                val previousSeason = it - 1
                Log.d("e1", "getMaxCropSeasons: $it $previousSeason")
                listOf(it, previousSeason)
            }?: emptyList<Int>())

            val statuses = solbeLorStatusRepository.dao.findIds(
                org.id,
                MapImageStatusRepository.mapImageStatuses
            )
            // With no map image statuses for this organisation, old layers are cleared before any
            // download starts.
            if (statuses.isEmpty()) {
                mapLayerImageRepository.clearOldMapLayers()
            }

            // At most two years times four operation types gives eight download attempts per call.
            for (year in cropSeasonYears) {
                for (operationType in operationTypes) {
                    // Throws CancellationException between attempts once the calling job is
                    // cancelled. Statuses already inserted remain, and the later attempts are
                    // skipped.
                    coroutineContext.ensureActive()
                    // With no stored value this preference reads false, and nothing is downloaded.
                    if (mapLayerImageRepository.sharedPreferences.getBoolean("OfflineStorageEnabled", false)) {
                        // if a historical download has been cancelled, it won't have a status entry.
                        // use default of 1970 in order to pick up wherever the download
                        // left off.
                        // strategy: persist the date/time of the download itself, but persist the
                        // year of the field operation data downloaded, so that you can track
                        // what you need to complete the job.
                        val statusType = toStatusType(operationType)
                        // Among this type's statuses, the first whose parsed start date falls in
                        // the season year gives the resume date. toStatusType is non-null for
                        // every entry in operationTypes.
                        val firstOperationWithYear = statusType?.let {
                            solbeLorStatusRepository.dao.findIdsByType(org.id, it).firstOrNull {
                                it.parseStartDate().year == year
                            }?.date
                        }
                        val solbeLorStatusDate = firstOperationWithYear ?: DateTime(0L)
                        // Captured before the download, so the stored status date marks when it
                        // began.
                        val startDate = DateTime()
                        val downloaded = mapLayerImageRepository.downloadHistoricalMapLayers(
                            solbeLorStatusDate,
                            operationType,
                            year
                        )
                        // A false result inserts no status, so the next run looks up the same
                        // earlier date again.
                        if (downloaded) {
                            toStatusType(operationType)?.let {
                                // The constructor receives the current time moved to the season
                                // year. date is then overwritten with startDate before insertion.
                                val downloadDateWithYear = DateTime().withYear(year)
                                val status = SolbeLorRequest(org.id, downloadDateWithYear, SolbeLorStatus.SUCCESS)
                                status.date = startDate
                                status.statusType = it

                                solbeLorStatusRepository.dao.insertStatus(status)
                            }

                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * This order sets the download order within each season year.
         */
        val operationTypes = listOf(
            "seeding",
            "harvest",
            "application",
            "tillage"
        )

        /**
         * Returns null for any string outside operationTypes.
         */
        fun toStatusType(operationType : String): SolbeLorStatusType? {
            return when(operationType) {
                "seeding" -> SolbeLorStatusType.MAP_IMAGE_SEEDING
                "harvest" -> SolbeLorStatusType.MAP_IMAGE_HARVEST
                "application" -> SolbeLorStatusType.MAP_IMAGE_APPLICATION
                "tillage" -> SolbeLorStatusType.MAP_IMAGE_TILLAGE
                else -> null
            }
        }
    }
}
