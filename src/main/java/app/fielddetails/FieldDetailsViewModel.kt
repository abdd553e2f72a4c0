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
import app.repository.FieldRepository
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import machine.status.WorkType

class FieldDetailsViewModel(
    private val myOperationApplication: MyOperationApplication,
    private val fieldsRepository: FieldRepository,
    private val fieldOperationsRepository: ClientRepository,
    private val permissionsRepository: PermissionsRepository
) : AndroidViewModel(myOperationApplication) {

    /**
     * Both are lateinit; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fieldWithBoundary: LiveData<FieldWithBoundary>
    lateinit var progress: MediatorLiveData<Boolean>
    val lifecycleComponent = androidx.lifecycle.k_2()
    private val stateLiveData: MutableLiveData<FieldOperationUiModel> = MutableLiveData()
    /**
     * Equal consecutive states are dropped, so the maps and switchMaps below do not rerun or
     * requery for them.
     */
    val distinctState: LiveData<FieldOperationUiModel> = stateLiveData.distinctUntilChanged()

    /**
     * Requeried on every org change. Any non-null permission maps to true, and a null one maps to
     * false.
     */
    val hasFieldBoundary: LiveData<Boolean> =
        getApplication<MyOperationApplication>().currentOrgLiveData.switchMap {
            loadFieldState(
                it,
                PermissionEnum.BOUNDARY.name
            ).map { it?.let { true } ?: false }
        }
    val boundaryPresence: LiveData<UserBusinessActivity> =
            getApplication<MyOperationApplication>().currentOrgLiveData.switchMap {
                loadFieldState(
                        it,
                        PermissionEnum.VIEW.name
                )
            }
    /**
     * True when there is no state or its work type is NONE.
     */
    val fieldBoundaryData: LiveData<Boolean> =
            distinctState.map {
                it?.let { it.workType == WorkType.NONE } ?: true
            }
    /**
     * Both updaters compute the same condition from the current values: activity loaded and a work
     * type other than NONE. The flag therefore does not depend on which source emitted last.
     */
    val fieldBoundaryEnabled = MediatorLiveData<Boolean>().apply {
        addSource(boundaryPresence, ViewedFlagUpdater(this, this@FieldDetailsViewModel))
        addSource(fieldBoundaryData, OperatorFlagUpdater(this, this@FieldDetailsViewModel))
    }

    /**
     * A null state emits false without calling the repository. Each new distinct state starts a
     * fresh query.
     */
    val operationsLiveData: LiveData<Boolean> =
        distinctState.switchMap {
            it?.run { liveData { emit(permissionsRepository.hasOperation(it)) } }
                ?: liveData { emit(false) }
        }

    /**
     * Without an org or an org id, this returns a LiveData already holding null, so observers get
     * a null emission instead of none.
     */
    fun loadFieldState(
        org: OrgEntity?,
        type: String?
    ): LiveData<UserBusinessActivity> =
        org?.id?.let {
            permissionsRepository.observePermission(myOperationApplication.userAccountName, it, type)
        } ?: MutableLiveData<UserBusinessActivity>(null)
}
