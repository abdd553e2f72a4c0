/*
 * Gives the app its view of machines: it builds Retrofit services and paged fetchers from the
 * application, reads cached machines from the machine DAO as Flow or LiveData, and runs blocking
 * fetches of machines, measurements and hours of operation that are meant for worker threads.
 * syncMachines is the write path. It downloads the org's machine pages on the io dispatcher and
 * keeps stored coordinates that are positive. It then swaps the org's rows in one transaction,
 * queues breadcrumbs on the disk executor and launches per-machine measurement downloads. Progress
 * is shared through the companion's syncState and a single syncJob, so a call made while a sync is
 * active gets the running job back. Failed fetches end in different ways depending on the method:
 * an IOException, a null result, or Result(false, emptyList()).
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.asFlow
import com.wellatec.api.axiom.generated.v3.AbstractMeasurement
import com.wellatec.api.axiom.generated.v3.Breadcrumb
import com.wellatec.api.axiom.generated.v3.EngineHours
import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.api.axiom.generated.v3.IconStyle
import com.wellatec.api.axiom.generated.v3.Machine
import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.MachineMeasurements
import com.wellatec.myoperations.data.pojo.Result
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.MachineUtils
import com.wellatec.myoperations.utility.pollingFlow
import app.links.PagedFetcher
import app.api.services.HoursOfOperationApi
import app.data.dao.MachineDao
import app.machine.measurements.filterByDefinitionName
import app.machine.measurements.findBucketValueBySequence
import app.model.BreadcrumbEntity
import app.model.MachineEntity
import app.sync.SyncStatus
import app.handlers.LazyValue
import api.service.GeofenceApi
import api.service.MachineMeasurementApi
import api.service.MachineService
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.joda.time.DateTime

/**
 * The constructor is reached through the companion: LazyValue builds the one instance with
 * CreateRepositoryFunction.
 */
class MachinesRepository internal constructor(internal val application: MyOperationApplication) {

    /**
     * Services on the platform backend; the my-ops service and fetcher further down use
     * application.myOpsApiRetrofit instead.
     */
    internal val machinesApiService: MachineService =
        application.platformRetrofit.create(MachineService::class.java)
    private val measurementsApiService: MachineMeasurementApi =
        application.platformRetrofit.create(MachineMeasurementApi::class.java)
    private val hoursOfOperationApiService: HoursOfOperationApi =
        application.platformServiceFactory.hoursOfOperationApiService
    internal val geofenceService: GeofenceApi = application.platformRetrofit.create(GeofenceApi::class.java)
    /**
     * The local machine table: syncMachines writes to it, and every LiveData and Flow accessor
     * here reads from it.
     */
    @JvmField
    internal val machineDao: MachineDao = application.database.machineDao()
    internal var syncing = false

    /**
     * A cast only; the DAO's summary stream for the org is passed through unchanged.
     */
    fun getMachineTypesFlow(orgId: String) = machineDao.observeMachineSummary(orgId) as Flow<List<String>>

    /**
     * In this class it is used only in syncMachines, for its disk executor and for the flagStore
     * that receives breadcrumbs.
     */
    private val machineSyncer = SyncTaskContext(application, application.database.activityDao())

    /**
     * Each fetcher follows a call's pages through fetchAllPages, and callers cast the response
     * body to a list of the matching type.
     */
    private val machineResource = PagedFetcher(Machine::class.java, application.platformRetrofit)
    private val measurementResource = PagedFetcher(MachineMeasurement::class.java, application.platformRetrofit)
    internal val engineHoursResource = PagedFetcher(EngineHours::class.java, application.platformRetrofit)

    private val myOpsMachinesService = application.myOpsApiRetrofit.create(MachineService::class.java)
    private val myOpsMachineResource = PagedFetcher(Machine::class.java, application.myOpsApiRetrofit)
    /**
     * gets the list of machines from the 'my ops' backend service.
     * intended to be called from a worker thread
     * @return the list of machines, if the call failed an exception is thrown
     **/
    fun fetchAllMachines(): List<Machine> {
        val request = myOpsMachinesService.listMachines()
        val response = myOpsMachineResource.fetchAllPages(request, null)
        val machines = response.body() as List<Machine>?
        if (!response.isSuccessful || machines == null) {
            AppLogger.reportError(TAG, "error fetching all machines")
            throw IOException("Failed To Retrieve Machines")
        }
        return machines
    }

    fun fetchMachine(machineId: String?, orgId: String): MachineEntity? {
        var entity: MachineEntity? = null
        try {
            // A null machineId throws NullPointerException at the !!, which the IOException
            // handler below does not catch.
            val response = machinesApiService.getMachine(machineId!!).execute()
            val serverMachine = response.body()
            // A server machine without an icon gets a "generic" icon with a default IconStyle, so
            // the entity built below always has one.
            if (serverMachine != null && serverMachine.icon == null) {
                val machineIcon = EquipmentIcon()
                machineIcon.name = "generic"
                machineIcon.iconStyle = IconStyle()
                serverMachine.icon = machineIcon
            }
            // Network errors and unsuccessful responses both leave entity null.
            if (response.isSuccessful && serverMachine != null) {
                entity = MachineEntity(orgId, serverMachine)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return entity
    }

    /**
     * Collected in the given scope's context; unlike machinesFlow, no location filter or sorting
     * is applied.
     */
    fun machinesLiveData(orgId: String, scope: CoroutineScope): LiveData<List<MachineEntity>> =
        (machineDao.observeMachine(orgId) as Flow<List<MachineEntity>>).asLiveData(scope.coroutineContext)

    fun machinesFlow(orgId: String): Flow<List<MachineEntity>> {
        // Combining with pollingFlow(60000L) recomputes the list whenever either source emits.
        // Only machines with latitude and longitude both strictly above 0.0 are kept, sorted by
        // name, so (45.2, -93.1) is dropped because its longitude is negative.
        return combine(machineDao.observeMachines(orgId) as Flow<List<MachineEntity>>,pollingFlow(60000L) { 1L }) { machines, _ ->
            machines.filter { (it.latitude > 0.0) && (it.longitude > 0.0) }.sortedBy { it.name }
        }
    }

    /** The org's machines with these server ids (DAO query), as LiveData. */
    fun getMachines(orgId: String, ids: List<*>) = machineDao.queryMachines(orgId, ids)

    /**
     * The machine with its latest breadcrumb, re-checked on the 60 s poll so a breadcrumb older
     * than a minute shows as UNKNOWN (MachineLocationMapper). Runs on the io dispatcher.
     */
    fun machineLocationLiveData(machineId: String): LiveData<MachineWithBreadcrumb?> =
        combine((machineDao.fetchMachineStatus(machineId) as LiveData<MachineWithBreadcrumb?>).asFlow(), pollingFlow(60000L) { 1L }) { machine, _ ->
            MachineLocationMapper(machine)()
        }.flowOn(helper.io()).asLiveData()

    /**
     * Fetches the list of the hours of operation for the given machine
     * intended to be called from a worker thread
     */
    fun fetchHoursOfOperation(machineServerId: String, start: DateTime?, end: DateTime?, retry: Boolean, emulate: Boolean): Result<List<HoursOfOperation>> {
        // Failure comes back as Result(false, emptyList()) rather than an exception; retry and
        // emulate are forwarded to the service unchanged.
        AppLogger.logInfo(TAG, "Fetching hours of operation: $start to $end")
        val request = hoursOfOperationApiService.service.getHoursOfOperation(machineServerId, start, end, retry, emulate)
        val response = hoursOfOperationApiService.modelApi.fetchAllPages(request, null)
        val hoursOfOperation = response.body() as List<HoursOfOperation>?
        return if (response.isSuccessful && hoursOfOperation != null) {
            Result(true, hoursOfOperation)
        } else {
            Result(false, emptyList())
        }
    }

    fun machineLiveData(machineId: String?): LiveData<MachineEntity> {
        // A null id is passed to the DAO as an empty string rather than rejected.
        return machineDao.fetchMachineOwner(machineId.orEmpty()) as LiveData<MachineEntity>
    }

    /**
     * Fetches the important measurements of a machine along with its location information that includes fuel level.
     * intended to be called from a worker thread
     */
    fun fetchMeasurementSummary(machineId: String?): MachineMeasurements? {
        // A null id returns null without making any network call.
        if (machineId == null) return null
        var machineSummary: MachineMeasurements? = null
        val call = measurementsApiService.getMachineMeasurements(machineId, null, null)
        val measurementsResponse = measurementResource.fetchAllPages(call, null)
        val measurements = measurementsResponse.body() as List<MachineMeasurement>?
        if (measurementsResponse.isSuccessful && measurements != null) {
            // The summary is built only when the measurement request succeeds. If it stays null,
            // the breadcrumb fuel value below cannot be applied and null is returned.
            machineSummary = MachineMeasurements().apply {
                // Each level is read from bucket sequence 0 of the measurements whose definition
                // name matches.
                fuelLevel = findBucketValueBySequence(0, filterByDefinitionName("Fuel Tank Level", measurements))
                defLevel = findBucketValueBySequence(0, filterByDefinitionName("DEF Tank Level", measurements))
                // prefer the harvest times value, fall back to the machine totals value
                var separatorHours: MachineMeasurement? = null
                // A "Harvest Times" match ends the search, while each "Machine Totals" match
                // replaces the previous one, and entries with a null axesGroup are skipped. So
                // [Totals A, Totals B] picks B, and [Totals A, Harvest H, Totals C] picks H.
                for (measurement in filterByDefinitionName("Total Separator Hours", measurements)) {
                    val axesGroup = measurement.machineMeasurementDefinition.axesGroup ?: continue
                    if ("Harvest Times" == axesGroup.value) {
                        separatorHours = measurement
                        break
                    }
                    if ("Machine Totals" == axesGroup.value) {
                        separatorHours = measurement
                    }
                }
                // When no separator measurement was chosen, an empty list is passed rather than
                // null.
                totalSeparatorHours = findBucketValueBySequence(
                    0,
                    if (separatorHours == null) emptyList() else listOf(separatorHours)
                )
            }
        }

        // The breadcrumb request runs even when the summary is null, and an IOException is
        // swallowed so the measurement summary is still returned.
        try {
            val response = machinesApiService.getMachineBreadcrumbs(machineId).execute()
            if (response.isSuccessful) {
                val breadcrumbs = response.body()
                // Only the first entry of values is read; a null body or an empty list leaves the
                // fuel level as it was.
                val lastBreadcrumb: Breadcrumb? = breadcrumbs?.values?.getOrNull(0)
                val fuelAmount: AbstractMeasurement? = lastBreadcrumb?.fuelLevel
                // Only a MeasurementAsDouble carries a numeric value here, so any other
                // AbstractMeasurement kind leaves the fuel level from the measurements in place.
                val mad: MeasurementAsDouble? = if (fuelAmount is MeasurementAsDouble) fuelAmount as MeasurementAsDouble? else null
                val fuelLevel: Double? = mad?.valueAsDouble
                if (fuelLevel != null && machineSummary != null) {
                    machineSummary.fuelLevel = fuelLevel
                }
            }
        } catch (e: IOException) {
        }
        return machineSummary
    }

    /**
     * Fetches the machine measurements for the given machine ID filtered by time.
     * intended to be called from a worker thread
     */
    fun fetchMachineMeasurements(
        machineServerId: String,
        start: DateTime?,
        end: DateTime?
    ): Result<List<MachineMeasurement>> {
        // Same contract as fetchHoursOfOperation: a failed request or a null body gives
        // Result(false, emptyList()).
        AppLogger.logInfo(TAG, "Fetching machine measurements: $start to $end")
        val request = measurementsApiService.getMachineMeasurements(machineServerId, start, end)
        val response = measurementResource.fetchAllPages(request, null)
        val machineMeasurements = response.body() as List<MachineMeasurement>?
        return if (response.isSuccessful && machineMeasurements != null) {
            Result(true, machineMeasurements)
        } else {
            Result(false, emptyList())
        }
    }

    /**
     * Returns null for a null org, otherwise the running or newly launched job. The job downloads
     * machines, reconciles the local table, records breadcrumbs and then starts detail downloads.
     */
    fun syncMachines(orgId: String?):Job? {
        if (orgId == null) return null
        // While the previous job is active, including while its child detail downloads run,
        // callers get that same job and no second download starts.
        if (syncJob?.isActive?:false) return syncJob // already syncing
        // Posted before launching, with postValue so the call works from any thread.
        syncState.postValue(SyncStatus.SYNC_IN_PROGRESS)
        // Launched in GlobalScope, so the job outlives the caller; the returned Job is the handle
        // for cancelling it.
        syncJob = GlobalScope.launch(helper.io()) {
            AppLogger.logDebugTagged(TAG, "Machines Download started")
            val startTime = Date()
            //download machines
            val request = machinesApiService.getMachines(orgId)
            val response = machineResource.fetchAllPages(request, null)
            val machines = response.body() as List<Machine>?
            var machineEntities: List<MachineEntity> = ArrayList()
            var failure = false
            // On failure nothing is written, and machineEntities stays empty, so no detail
            // downloads are launched.
            if (!response.isSuccessful || machines == null) {
                failure = true
                AppLogger.reportError(TAG, "error fetching machine list")
            } else {
                val entities = ArrayList<MachineEntity>()
                val breadcrumbs = ArrayList<BreadcrumbEntity>()
                for (machine in machines) {
                    val entity = MachineEntity(orgId, machine) // converts platform entity into db entity
                    //if the stored location is valid, keep it
                    val existingMachine = machineDao.findMachine(orgId, machine.id)
                    // A stored coordinate above 0.0 wins over the server's. For example, a stored
                    // latitude of 44.9 replaces the server's 45.0, while a stored 0.0 keeps the
                    // server value.
                    if (existingMachine != null) {
                        if (existingMachine.latitude > 0.0) {
                            entity.latitude = existingMachine.latitude
                        }
                        if (existingMachine.longitude > 0.0) {
                            entity.longitude = existingMachine.longitude
                        }
                    }
                    // The server's current location becomes a BreadcrumbEntity flagged true,
                    // written after the transaction below.
                    if (machine.currentLocation != null) {
                        val entityBreadcrumb = BreadcrumbEntity(entity.serverId, machine.currentLocation as Breadcrumb, true)
                        breadcrumbs.add(entityBreadcrumb)
                    }
                    entities.add(entity)
                }

                //compute differential and remove from db old machines
                //list of machine codes in current list in db
                val machineCodes = machineDao.listMachineCodes(orgId) as ArrayList<String>
                //list of codes that are in db but no longer in cloud
                val codesToRemove = ArrayList<String>()
                // Any stored code that matches no cloud machine id is removed. With [A, B, C]
                // stored and [A, C] from the cloud, only B goes into codesToRemove.
                for (machineCode in machineCodes) {
                    var pairedInCloud = false
                    for (cloudMachine in machines) {
                        if (cloudMachine.id == machineCode) {
                            pairedInCloud = true
                            break
                        }
                    }
                    if (!pairedInCloud) codesToRemove.add(machineCode)
                }

                //apply changes
                application.database.runInTransaction(Runnable {
                    // Deletion and insertion run in one transaction so they commit together, and
                    // readers never see the org with its stale rows gone but the new ones not yet
                    // written.
                    machineDao.deleteMachines(codesToRemove)
                    machineDao.insertMachines(entities)
                })
                // Breadcrumbs are written on the disk executor outside the transaction, and the
                // coroutine does not wait for that write to finish.
                machineSyncer.app.appExecutors.diskExecutor.execute {
                    machineSyncer.flagStore.insertAll(breadcrumbs)
                }

                // Only a successful download hands entities to the detail step.
                machineEntities = entities
            }

            launch {
                downloadMachineDetails(this@MachinesRepository, machineEntities)
            }

            if (isActive)
                // A cancelled job posts no final status, so syncState stays SYNC_IN_PROGRESS.
                // Otherwise the status is posted before the detail downloads finish.
                syncState.postValue(if (failure) SyncStatus.SYNC_FAILURE else SyncStatus.SYNC_SUCCESS)

            val endTime = Date().time
            val difference = endTime - startTime.time
            AppLogger.logDebug(TAG, "Machines Download completed. Number of Machines: ${machineEntities.size} Time: ${difference}ms")

        }
        return syncJob
    }

    /**
     * Any exception, network failures included, is reported as false, as is an unsuccessful
     * response.
     */
    suspend fun updateMachineOnBackEnd(machine: Machine): Boolean {
        try {
            return machinesApiService.updateMachine(machine.id, machine).isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * LazyValue supplies the single repository instance. syncState and syncJob live here, so sync
     * state is shared across the whole process, not held per instance.
     */
    companion object : LazyValue<MachinesRepository, MyOperationApplication>() {
        internal val TAG = MachinesRepository::class.java.simpleName
        val syncState = MutableLiveData<SyncStatus>(SyncStatus.NOT_SYNCED)
        private var syncJob: Job? = null

        // downloads the details of each machine; a failing machine does not cancel the others
        private suspend fun downloadMachineDetails(repository: MachinesRepository, machines: List<MachineEntity>) {
            // Each machine gets its own child coroutine, and the function returns only after all
            // of them have completed.
            supervisorScope {
                for (machine in machines) {
                    launch { DownloadMachineMeasurementsContinuation.MachineMeasurementUpdateContinuation(repository, machine).invoke(this) }
                }
            }
        }
    }

    /**
     * Provides the io dispatcher used by syncMachines and machineLocationLiveData.
     */
    @JvmField internal val helper: DispatcherSource = DefaultDispatchers()
    @JvmField internal val dispatcher: DispatcherSource = DefaultDispatchers()
    @JvmField internal val timeoutMillis: Long = 15000L
}
