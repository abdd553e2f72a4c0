/*
 * Drives the screen that sends selected work plans to machines. The machine list follows the
 * current organization and keeps only machines whose compatible display runs supported firmware
 * and is not in standby; ListViewModel consumes it through the override hooks. save() builds a
 * WorkPlanTransfer from the selected work plan ids and the eligible machines in machineList, sends
 * it on an IO dispatcher, posts the outcome to sendSuccess and, on success, deletes the matching
 * local change requests.
 */
package app.plan.send

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.data.dao.ChangeRequestDao
import app.dispatch4.TabType as FilterModel
import app.dispatch4.ListViewModel
import app.lazylist.findCompatibleDisplay as findDisplayMatchingType
import app.displaystate.isStandbyDisplay
import app.filter5.BaseGenericListFilter
import app.machinefilter.EntityModelFilter as MachineModelFilter
import app.machinefilter.EntityTypeFilter as MachineTypeFilter
import app.machines.MachineGroupAdapter
import app.model.MachineEntity
import app.repository.FieldsRepository
import app.repository.MachinesRepository
import app.repository.ServiceHolder as WorkPlanTransferRepository
import machine.sort.SortPreferences as MachineEntityListSortUtil
import com.wellatec.api.axiom.generated.v3.WorkPlanTransfer
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.VarietyLocatorMapping
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.MachineUtils
import com.wellatec.myoperations.utility.SingleEventLiveData
import java.io.IOException
import java.util.TreeMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SendToGen4ViewModel(application: MyOperationApplication,
                          private val machinesRepository: MachinesRepository,
                          private val workPlanTransferRepository: WorkPlanTransferRepository,
                          private val workPlanSender: ChangeRequestDao,
                          val fieldsRepository: FieldsRepository,
                          machineEntityListSortUtil: MachineEntityListSortUtil
) : ListViewModel<MachineEntity>(application) {
    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, MachinesRepository.get(application), WorkPlanTransferRepository(application),
        application.database.localChangeRequestDao(), FieldsRepository(application), MachineEntityListSortUtil()
    )

    /**
     * Null by default; VarietyMappingLoader appends through a safe call, so its mappings are kept
     * only once this holds a list.
     */
    var varietyMappings: ArrayList<VarietyLocatorMapping>? = null
    var includeVarietyLocatorData: Boolean = false
    /**
     * When true, save() requests the LATEST_SUCCESSFUL_FIELD_OPERATION auto path mode; when false
     * the transfer leaves that setting untouched.
     */
    var includeAutoPathMode: Boolean = false
    val dispatcherProvider: DispatcherSource = DefaultDispatchers()
    private val myOperationApplication = application
    val filterDataSource = MachineGroupAdapter(application)
    /**
     * Any key counts, so a single group already returns true; only an empty map returns false.
     */
    override fun hasMultipleGroups(sourceItems: TreeMap<Int, List<MachineEntity>>): Boolean {
        return sourceItems.keys.size >= 1
    }
    /**
     * switchMap drops the previous organization's repository LiveData each time the current org
     * changes and starts observing the new one.
     */
    val machinesSource: LiveData<List<MachineEntity>> =
            application.currentOrgLiveData.switchMap { org ->
                // No org chosen yet: no machines.
                if (org == null) return@switchMap null
                machinesRepository.machinesLiveData(org.id, viewModelScope) }
    /**
     * Runs after filterDataSource is initialized, since initializers and init blocks execute in
     * declaration order.
     */
    init {
        groupingHelper = filterDataSource
        stateProvider = machineEntityListSortUtil
    }
    var searchQuery: String = ""
    /**
     * Each id becomes a work plan URI in save() and, after a successful send, the id of a local
     * change request to delete.
     */
    var selectedWorkPlanIds: Array<String> = emptyArray<String>()
    /**
     * Read by VarietyMappingLoader, which starts one mapping fetch per id.
     */
    var selectedFieldIds: Array<String> = emptyArray<String>()
    val fileName = MutableLiveData<String>().apply { value = "" }

    override fun createFilterModel(): FilterModel {
        return FilterModel.SEND_TO_GEN4_MACHINES
    }

    /**
     * Null fields are skipped, so a machine with no model, VIN or type name contributes no
     * searchable text.
     */
    override fun getSearchableStrings(item: MachineEntity): List<String> {
        val list = mutableListOf<String>()
        item.modelName?.let { list.add(it) }
        item.vin?.let { list.add(it) }
        item.equipmentTypeName?.let { list.add(it) }
        return list
    }

    /**
     * Each read builds a fresh SingleEventLiveData and filtered map, so every caller observes its
     * own chain.
     */
    val machines: LiveData<List<MachineEntity>>
        get() = SingleEventLiveData(machinesSource).map { list ->
            list.filter { isEligibleMachine(it) }
        }

    override fun createSourceItems(): LiveData<List<MachineEntity>> = machines

    /**
     * Both filters label machines lacking a value as OTHER; their options are rebuilt from the
     * eligible machines every time that list changes.
     */
    override fun createFilters(): List<BaseGenericListFilter<MachineEntity>> {
        val modelFilter = MachineModelFilter(
                myOperationApplication, myOperationApplication.getString(R.string.OTHER), false)
        val typeFilter = MachineTypeFilter(
                myOperationApplication, myOperationApplication.getString(R.string.OTHER), false)
        this.filteredItems.apply {
            // Options are the distinct model names with null mapped to OTHER: models A, null, A
            // give the options A and OTHER.
            addSource(machines.map { list -> list.map { it.modelName ?: myOperationApplication.getString(R.string.OTHER) }.distinct() }) { model: List<String> ->  modelFilter.genericListFilter.filters = model.map{Filter(it, it)}}
            addSource(machines.map { list -> list.map { it.equipmentTypeName ?: myOperationApplication.getString(R.string.OTHER) }.distinct() }) { type: List<String> -> typeFilter.genericListFilter.filters = type.map{Filter(it, it)}}
        }

        return listOf(modelFilter, typeFilter)
    }

    /**
     * Starts false; SetupFileNameValidator recomputes it on each fileName change while it is
     * observed.
     */
    val name_valid: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(fileName, SetupFileNameValidator(this, this@SendToGen4ViewModel))
    }

    /**
     * Posted from the IO coroutine in save(): true after a successful response, false after an
     * error response or IOException.
     */
    val sendSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Does nothing when the application is not a MyOperationApplication or no current organization
     * is set.
     */
    fun save() {
        (getApplication<Application>() as? MyOperationApplication)
                ?.let {
                    val orgId = it.currentOrg?.id
                    if (orgId != null) {
                        val workPlanIds = selectedWorkPlanIds
                        val fileName = fileName.value ?: ""
                        // Machines come from machineList, not machines, and are filtered for
                        // eligibility again; a null list sends no machines.
                        val machineIds: List<String> = machineList.value
                                ?.filter {
                                    isEligibleMachine(it)
                                }
                                ?.map { it.serverId } ?: emptyList()
                        val includeVariety = this@SendToGen4ViewModel.includeVarietyLocatorData
                        val includeAutoPathMode = this@SendToGen4ViewModel.includeAutoPathMode
                        val apiCatalogUrl = MyOpsEnvironment.env.apiCatalogUrl

                        val transfer = WorkPlanTransfer().apply {
                            this.fileName = fileName
                            // With orgId 7 and work plan id 42 this yields
                            // {apiCatalogUrl}organizations/7/workPlans/42; machine URIs follow
                            // {apiCatalogUrl}machines/{serverId}.
                            this.workPlanUris =
                                    workPlanIds.asList()
                                            .map {
                                                "${apiCatalogUrl}organizations/$orgId/workPlans/$it"
                                            }
                            this.machineUris =
                                    machineIds
                                            .map { "${apiCatalogUrl}machines/$it" }

                            this.setIncludeVarietyLocatorData(includeVariety)
                            if (includeAutoPathMode) {
                                this.setIncludeAutoPathMode("LATEST_SUCCESSFUL_FIELD_OPERATION")
                            }
                        }
                        // GlobalScope keeps the send running after the ViewModel is cleared, since
                        // it is not tied to viewModelScope.
                        GlobalScope.launch(dispatcherProvider.io()) {
                            (getApplication<Application>() as MyOperationApplication).analyticsManager?.logEvent(null, "PLAN_SEND_WORK_TO_EQUIPMENT")
                            // Only failed HTTP responses and IOException yield false; other
                            // exceptions escape and nothing is posted.
                            val success =
                                    try {
                                        val response = workPlanTransferRepository.zoneService.createWorkPlanTransfer(orgId, transfer).execute()
                                        if (!response.isSuccessful) {
                                            AppLogger.logError(WorkPlanTransferRepository::class.java.simpleName, "Error deleting work plan: ${response.errorBody()?.string()}")
                                            false
                                        } else {
                                            true
                                        }
                                    } catch (e: IOException) {
                                        AppLogger.logErrorDetailed(WorkPlanTransferRepository::class.java.simpleName, "Failed to create workPlanTransfer", e, true)
                                        false
                                    }
                            sendSuccess.postValue(success)
                            // Runs after the result is posted, only when the transfer
                            // succeeded.
                            if (success) {
                                workPlanSender.deleteChangeRequestsByIds(orgId, workPlanIds.asList())
                            }
                        }
                    }
                }
    }

    /**
     * False for a null machine or one with no compatible display; otherwise needs supported
     * firmware and a non-standby display.
     */
    fun isEligibleMachine(machine: MachineEntity?):Boolean {
        machine?.let {
            it.findDisplayMatchingType()?.let { mainDisplay ->
                with(mainDisplay) {
                        return MachineUtils.isSupportedVersion(myOperationApplication, firmwareVersion?.number) && !isStandbyDisplay
                }
            }
        }
        return false
    }

    val isLoading4 = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Starts empty with no sources added here; save() takes its machines from it, so an empty list
     * sends none.
     */
    val machineList = MediatorLiveData<List<MachineEntity>>().apply { value = ArrayList<MachineEntity>() }
}
