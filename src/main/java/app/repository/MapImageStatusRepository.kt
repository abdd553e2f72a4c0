package app.repository

import app.data.dao.SolbeLorDao
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType

class MapImageStatusRepository(private val myOperationApplication: MyOperationApplication) {

    @JvmField val solbeLorStatusDao: SolbeLorDao
    val dao: SolbeLorDao get() = solbeLorStatusDao

    init {
        this.solbeLorStatusDao = myOperationApplication.database.solbeLorDao()
    }

    companion object {
        /**
         * The four map image download statuses: application, harvest, seeding and tillage.
         */
        val mapImageStatuses: List<SolbeLorStatusType> = listOf(SolbeLorStatusType.MAP_IMAGE_APPLICATION, SolbeLorStatusType.MAP_IMAGE_HARVEST, SolbeLorStatusType.MAP_IMAGE_SEEDING, SolbeLorStatusType.MAP_IMAGE_TILLAGE)
    }
}
