/*
 * Holds the field details screen's state as flows and fields. The combiner writes stepIndex,
 * hasField and activeBoundaryPoint, and toggleArchived runs setFieldArchived on the IO dispatcher,
 * whose ArchiveState results reach the UI through uiState. The secondary constructor builds each
 * dependency itself for callers that supply only the application.
 */
package fielddetails

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle as k_2
import androidx.lifecycle.asFlow

import app.repository.BoundaryRepository
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.FieldsRepository
import app.repository.PermissionsRepository

import com.wellatec.api.axiom.generated.v3.Point
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow as w0_2
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import snackbar.SnackbarQueue
import app.managers.IotManager
import com.wellatec.myoperations.utility.DefaultDispatchers
import app.links.LinkUtils
import app.links.RetrofitPageSaver

class SetupTabFieldDetailsViewModel(
    @JvmField
    val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val farmRepository: FarmRepository,
    val clientRepository: ClientRepository,
    val permissionsRepository: PermissionsRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue,
    val boundaryRepository: BoundaryRepository,
    val savedStateHandle: k_2
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, FieldsRepository(app), FarmRepository(app), ClientRepository(app.platformRetrofit.create(api.service.ClientService::class.java), app.database.fieldDao(), RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, app.platformRetrofit), LinkUtils()), IotManager.permissionsRepository, DefaultDispatchers(), SnackbarQueue(), IotManager.boundaryRepository, k_2()
    )
    /**
     * Centre of the active boundary, or null when there is none; it gates openDirections and
     * isBoundaryAllowed.
     */
    var activeBoundaryPoint: Point? = null

    /**
     * Field id that setFieldArchived passes to archiveField.
     */
    val selectedFieldId = MutableStateFlow("")
    /**
     * Holds the field's archived flag, written by the combiner.
     */
    @JvmField
    val hasField = MutableStateFlow(false)
    /**
     * Stays 0 until the combiner runs, then holds 1 plus each archived farm or client; a value
     * above 1 triggers the farm and client resync after archiving.
     */
    @JvmField
    val stepIndex = MutableStateFlow(0)
    val pendingCount = MutableStateFlow(0)
    val isLoading = MutableStateFlow(false)
    val errorMessage = MutableStateFlow("")
    /**
     * Written by setFieldArchived; the UI observes the read-only uiState instead.
     */
    val mutableUiState = MutableStateFlow<ArchiveState>(ArchiveState.IdleState)

    val uiState: w0_2<ArchiveState> = mutableUiState.asStateFlow()

    /**
     * Archives the field, or makes it available again when hasField says it is archived.
     */
    fun toggleArchived() {
        // Sends the opposite flag: an archived field (true) is restored by passing false.
        viewModelScope.launch(dispatcherProvider.io()) { setFieldArchived(!hasField.value) }
    }

    /**
     * Opens directions to the active boundary's centre in a maps app; without a boundary nothing
     * happens.
     */
    fun openDirections() {
        val point = activeBoundaryPoint ?: return
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${point.lat},${point.lon}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun observeSelectedOrgId(): Flow<String> {
        val selectedOrg = application.selectedOrgLiveData
        val orgFlow = selectedOrg.asFlow()
        // Nulls are skipped and repeated ids dropped, so first() in setFieldArchived waits until
        // an org is selected.
        return orgFlow.filterNotNull().map { orgEntity -> orgEntity.id }.distinctUntilChanged()
    }
}
