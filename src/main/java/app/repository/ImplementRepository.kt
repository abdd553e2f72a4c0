/*
 * Gives access to implement data. The API client and the DAOs are taken from the application when
 * the repository is built. A flow of implement types for each organization comes from the report
 * DAO, and a companion helper copies machine entity fields into a MachineInfo.
 */
package app.repository

import api.service.ImplementApi
import app.data.dao.ReportDao
import app.data.dao.MachineDao
import app.model.MachineEntity
import app.model.MachineInfo
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.Job

class ImplementRepository(application: MyOperationApplication) {
    private var job: Job? = null
    /**
     * Reading .value creates the lazy API client during construction rather than on first use.
     */
    private val implementApi: ImplementApi = application.platformServiceFactory.implementApiLazy.value
    internal val implementDao: ReportDao = application.database.reportDao()

    private val machineDao: MachineDao = application.database.machineDao()

    /**
     * The !! throws NullPointerException if the DAO returns null for this organization.
     */
    fun getImplementTypesFlow(orgId: String) = implementDao.getImplementTypes(orgId)!!

    companion object {
        /**
         * Each call builds a new MachineInfo and sets eight of its fields from the entity; any
         * field not assigned here keeps MachineInfo's default.
         */
        fun mapFromMachineEntity (implementFromMachineEntity: MachineEntity): MachineInfo {
            val machine = MachineInfo()
            machine.serverId = implementFromMachineEntity.serverId
            machine.name = implementFromMachineEntity.name
            machine.icon = implementFromMachineEntity.icon
            machine.organizationId = implementFromMachineEntity.organizationId
            machine.guid = implementFromMachineEntity.makeName
            machine.visualizationCategory = implementFromMachineEntity.modelName
            machine.modelYear = implementFromMachineEntity.equipmentTypeName
            machine.productKey = implementFromMachineEntity.vin
            return machine
        }
    }

    private val utility: DispatcherSource = DefaultDispatchers()

    /** Java callers cannot reach the internal property's getter by this name. */
    fun getImplementDao(): ReportDao = implementDao
}
