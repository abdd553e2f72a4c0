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
     * The latest field operation season of the org that still needs downloading (null when none);
     * the analyze tab shows the download as started while there is one.
     */
    fun shouldShowDownload(orgId: String): LiveData<SolbeLorStatus?> =
        (solbeLorStatusDao.observeStatusUpdate(orgId, SolbeLorStatusType.FIELD_OPERATION, SolbeLorStatus.NEEDS_DOWNLOAD) as LiveData<SolbeLorRequest?>)
            .map { it?.status }

    companion object {
        /**
         * The four map image download statuses: application, harvest, seeding and tillage.
         */
        val mapImageStatuses: List<SolbeLorStatusType> = listOf(SolbeLorStatusType.MAP_IMAGE_APPLICATION, SolbeLorStatusType.MAP_IMAGE_HARVEST, SolbeLorStatusType.MAP_IMAGE_SEEDING, SolbeLorStatusType.MAP_IMAGE_TILLAGE)
    }
}
