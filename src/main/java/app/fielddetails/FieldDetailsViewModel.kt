/*
 * Exposes the LiveData that a field details screen observes. It covers permission checks for the
 * current organisation, the selected field operation's state, and flags derived from both. Each
 * permission stream switches to a fresh repository query whenever currentOrgLiveData emits a new
 * org. fieldBoundaryEnabled merges the VIEW_FIELDS permission with the operation's work type
 * through two flag-updater callbacks. Those callbacks read the view model's other streams back, so
 * they depend on the order in which the properties are initialised.
 */
package app.fielddetails

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.model.UserBusinessActivity
import app.operations2.FieldOperationUiModel
import app.repository.ClientRepository
import app.repository.FieldsRepository as FieldRepository
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import machine.status.WorkType
import app.managers.IotManager
import app.links.LinkUtils
import app.links.RetrofitPageSaver

class FieldDetailsViewModel(
    private val myOperationApplication: MyOperationApplication,
    private val fieldsRepository: FieldRepository,
    private val fieldOperationsRepository: ClientRepository,
    private val permissionsRepository: PermissionsRepository
) : AndroidViewModel(myOperationApplication) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, FieldRepository(app), ClientRepository(app.platformRetrofit.create(api.service.ClientService::class.java), app.database.fieldDao(), RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, app.platformRetrofit), LinkUtils()), IotManager.permissionsRepository
    )

    /**
     * Must be assigned by the screen before any flag updater reads it; reading it unassigned
     * throws.
     */
    lateinit var fieldWithBoundary: LiveData<FieldWithBoundary>
    lateinit var progress: MediatorLiveData<Boolean>
    val lifecycleComponent = androidx.lifecycle.SavedStateHandle()
    /**
     * Written by the screen with the selected operation; observers should use distinctState, which
     * skips repeated equal values.
     */
    val stateLiveData: MutableLiveData<FieldOperationUiModel?> = MutableLiveData()
    val selectedFieldOperation = MutableLiveData<FieldOperationUiModel?>()
    var shouldShowManualDoc: LiveData<Boolean> = MutableLiveData(false)
    val distinctState: LiveData<FieldOperationUiModel?> = stateLiveData.distinctUntilChanged()

    /**
     * Maps the VIEW_BOUNDARY activity to true when present and false when absent or when there is
     * no org.
     */
    val hasFieldBoundary: LiveData<Boolean> =
        getApplication<MyOperationApplication>().currentOrgLiveData.switchMap {
            loadFieldState(
                it,
                "VIEW_BOUNDARY"
            ).map { it?.let { true } ?: false }
        }
    val boundaryPresence: LiveData<UserBusinessActivity?> =
            getApplication<MyOperationApplication>().currentOrgLiveData.switchMap {
                loadFieldState(
                        it,
                        "VIEW_FIELDS"
                )
            }
    /**
     * Manual documentation uses the same UPLOAD_FILES permission as adding past work.
     */
    val manualDocSource: LiveData<UserBusinessActivity?> =
            getApplication<MyOperationApplication>().currentOrgLiveData.switchMap { loadFieldState(it, "UPLOAD_FILES") }

    /**
     * Planning work on the field takes the MODIFY_WORK permission.
     */
    val shouldShowPlanButton: LiveData<Boolean> =
            getApplication<MyOperationApplication>().currentOrgLiveData.switchMap { loadFieldState(it, "MODIFY_WORK") }.map { it != null }

    /**
     * Offered with the UPLOAD_FILES permission for a field that has an active boundary.
     */
    fun isManualDocAvailable(): Boolean =
        manualDocSource.value != null && ::fieldWithBoundary.isInitialized && fieldWithBoundary.value?.boundary != null

    /**
     * The field with its active boundary, updated whenever either table changes.
     */
    fun getFieldWithBoundary(orgId: String, fieldId: String): LiveData<FieldWithBoundary> =
        fieldsRepository.fieldDao.updateValue(orgId, fieldId) as LiveData<FieldWithBoundary>
    /**
     * True when there is no state or its work type is NONE. For example, an APPLICATION state
     * gives false, which is what the flag updaters look for.
     */
    val fieldBoundaryData: LiveData<Boolean> =
            distinctState.map {
                it?.let { it.workType == WorkType.NONE } ?: true
            }
    /**
     * Declared after boundaryPresence and fieldBoundaryData because addSource needs them
     * initialised. Both updaters compute the same result, VIEW_FIELDS present and
     * fieldBoundaryData false, each triggered by a different source.
     */
    val fieldBoundaryEnabled = MediatorLiveData<Boolean>().apply {
        addSource(boundaryPresence, ViewedFlagUpdater(this, this@FieldDetailsViewModel))
        addSource(fieldBoundaryData, OperatorFlagUpdater(this, this@FieldDetailsViewModel))
    }

    /**
     * A null state emits false without a lookup. A non-null state asks the repository once for
     * VIEW_WORK in the current org. switchMap drops the previous query's result when the state
     * changes.
     */
    val operationsLiveData: LiveData<Boolean> =
        distinctState.switchMap {
            it?.run { liveData { emit(permissionsRepository.hasPermission(myOperationApplication.userAccountName, myOperationApplication.currentOrg.id, "VIEW_WORK")) } }
                ?: liveData { emit(false) }
        }

    /**
     * With no org or no org id, this returns a LiveData fixed at null, so every permission derived
     * from it reads as absent.
     */
    fun loadFieldState(
        org: OrgEntity?,
        type: String
    ): LiveData<UserBusinessActivity?> =
        org?.id?.let {
            permissionsRepository.observePermission(myOperationApplication.userAccountName, it, type)
        } ?: MutableLiveData<UserBusinessActivity?>(null)
}
