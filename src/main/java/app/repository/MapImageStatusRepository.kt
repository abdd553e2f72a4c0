package app.repository

import app.data.dao.SolbeLorDao
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.model.SolbeLorRequest
import com.wellatec.myoperations.data.pojo.SolbeLorStatus

class MapImageStatusRepository(private val myOperationApplication: MyOperationApplication) {

    @JvmField val solbeLorStatusDao: SolbeLorDao
    val dao: SolbeLorDao get() = solbeLorStatusDao

    init {
        this.solbeLorStatusDao = myOperationApplication.database.solbeLorDao()
    }

    /**
     * Whether the analyze tab's season selector offers to download more seasons: NEEDS_DOWNLOAD
     * until the oldest of the ten seasons that SolbeLorManagerImpl.downloadMoreSeasons fetches (January
     * 1, nine years back) has been downloaded, then SUCCESS.
     */
    fun shouldShowDownload(orgId: String): LiveData<SolbeLorStatus?> {
        val oldest = SolbeLorRequest(orgId, org.joda.time.DateTime().dayOfYear().withMinimumValue().minusYears(9), SolbeLorStatus.NEEDS_DOWNLOAD)
        return (solbeLorStatusDao.observeLatestStatus(orgId, SolbeLorStatusType.FIELD_OPERATION, oldest.startDateText) as LiveData<SolbeLorRequest?>)
            .map { if (it?.status == SolbeLorStatus.SUCCESS) SolbeLorStatus.SUCCESS else SolbeLorStatus.NEEDS_DOWNLOAD }
    }

    companion object {
        /**
         * The four map image download statuses: application, harvest, seeding and tillage.
         */
        val mapImageStatuses: List<SolbeLorStatusType> = listOf(SolbeLorStatusType.MAP_IMAGE_APPLICATION, SolbeLorStatusType.MAP_IMAGE_HARVEST, SolbeLorStatusType.MAP_IMAGE_SEEDING, SolbeLorStatusType.MAP_IMAGE_TILLAGE)
    }
}
