/*
 * Supplies the plan tab's list of work definitions for the current organisation and reloads
 * whenever the organisation or the filter text changes. Both triggers feed one MediatorLiveData.
 * Each change starts a reload that cancels the previous job, queries the repository on the IO
 * dispatcher and sets the result on the main thread. loadWorkDefinitions passes that mediator with
 * an org id to combineWorkSources in the base class, and orgEvents calls it again for each new org
 * through switchMap.
 */
package app.zalmelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.viewmodel.mapping.PlanTabViewModel
import app.repository.MachinesRepository
import app.repository.PrescriptionRepository
import app.repository.LorneTroRepository
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.VarietyViewModel
import app.repository.ZalmeLorRepository
import app.repository.GuidanceLineRepository
import app.repository.OperatorRepository
import app.repository.ImplementRepository
import app.repository.PermissionsRepository
import app.repository.ProductViewModel
import app.settings.AppSettings

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.ConnectivityUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.sort.order.WorkListSortProvider
import snackbar.SnackbarQueue
import app.managers.FieldsSyncManager
import app.managers.IotManager

/**
 * Every dependency is forwarded to PlanTabViewModel. The snackbar queue, connectivity helper and
 * shared preferences are created here rather than passed in, and the dispatcher source defaults to
 * DefaultDispatchers.
 */
class ZalmeLorListViewModel(
    application: MyOperationApplication,
    zalmeLorRepository: ZalmeLorRepository,
    zalmeLorListSortUtil: WorkListSortProvider,
    permissionsRepository: PermissionsRepository,
    chemicalRepository: ProductViewModel,
    lorneTroRepository: LorneTroRepository,
    varietyRepository: VarietyViewModel,
    operatorRepository: OperatorRepository,
    fieldsRepository: FieldsRepository,
    fieldOperationsRepository: FieldOperationRepository,
    prescriptionRepository: PrescriptionRepository,
    machinesRepository: MachinesRepository,
    implementRepository: ImplementRepository,
    guidanceLineRepository: GuidanceLineRepository,
    fieldsManager: FieldsSyncManager,
    dispatcherProvider: DispatcherSource = DefaultDispatchers(),
) : PlanTabViewModel(
    application = application,
    zalmeLorRepository = zalmeLorRepository,
    zalmeLorListSortUtil = zalmeLorListSortUtil,
    permissionsRepository = permissionsRepository,
    chemicalRepository = chemicalRepository,
    lorneTroRepository = lorneTroRepository,
    varietyRepository = varietyRepository,
    operatorRepository = operatorRepository,
    fieldsRepository = fieldsRepository,
    fieldOperationsRepository = fieldOperationsRepository,
    prescriptionRepository = prescriptionRepository,
    machinesRepository = machinesRepository,
    implementRepository = implementRepository,
    guidanceLineRepository = guidanceLineRepository,
    fieldsManager = fieldsManager,
    userLocationUtility = application.userLocationUtility,
    dispatcherProvider = dispatcherProvider,
    snackbarHandler = SnackbarQueue(),
    connectivityUtils = ConnectivityUtils(),
    sharedPref = AppSettings.getInstance().fetchSharedPreferences("myoperation.plantabfragment.prefs.file"),
) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, IotManager.zalmeLorRepository, WorkListSortProvider(application.userLocationUtility),
        IotManager.permissionsRepository, application.chemicalRepository, LorneTroRepository(application, Dispatchers.IO),
        application.varietyRepository, OperatorRepository(application), FieldsRepository(application),
        IotManager.fieldOperationsRepository, application.prescriptionRepository, MachinesRepository.get(application),
        ImplementRepository(application), application.guidanceLineRepository, FieldsSyncManager
    )

    // Every call passes the same mediator, whatever orgId is given, so all results come from the
    // one reload stream that follows the current org and filter.
    override fun loadWorkDefinitions(orgId: String): LiveData<List<ZalmeLorListObject>> {
        return combineWorkSources(orgId, _workDefinitions)
    }

    // This must be declared before _workDefinitions, because the mediator's initializer registers
    // it as a source. Its starting value is an empty string, not null, so the first load is not
    // skipped.
    private val filterText = MutableLiveData<String>("")
    // Holds only the latest load, so a newer trigger can cancel it.
    private var loadJob: Job? = null
    // MediatorLiveData observes its sources only while it has active observers. When it becomes
    // active, both sources emit at once, giving two reloads; the second cancels the first.
    private val _workDefinitions = MediatorLiveData<List<ZalmeLorWithEmbeds>>().apply {
        addSource(application.currentOrgLiveData) {
            _processWorkDefinitions() //THIS TRIGGER ON ORG CHANGE
        }
        addSource(filterText) {
            _processWorkDefinitions()
        }
    }

    // Reloads for the current org and filter whenever either changes. Returns quietly if there is
    // no org or the org has no id.
    private fun _processWorkDefinitions() {
        // With no org selected yet, or an org whose id is null, nothing loads and the mediator
        // keeps its previous list.
        val org = application.currentOrgLiveData.value ?: return
        val orgId = org.id ?: return
        val filterTxt = filterText.value ?: return
        // Loads the org's work definitions for the current filter off the main thread
        loadJob?.cancel()
        // Launched in viewModelScope, so a pending load is also cancelled when the ViewModel is
        // cleared.
        loadJob = viewModelScope.launch {
            // The list is set on the main thread. A load replaced by a newer one is cancelled and
            // its list is dropped when it returns.
            val list = withContext(dispatcherProvider.io) { zalmeLorRepository.getWorkListData(orgId, filterTxt) }
            // Setting the mediator's value directly notifies combineWorkSources and any other
            // observers with the new list.
            _workDefinitions.value = list
        }
    }

    // This is declared after _workDefinitions, so the mediator exists before any org reaches
    // loadWorkDefinitions. Unlike _processWorkDefinitions, a null org id is not skipped here; it
    // is passed on as an empty string.
    val orgEvents = application.currentOrgLiveData.switchMap { org: OrgEntity ->
        loadWorkDefinitions(org.id.orEmpty())
    }
}
