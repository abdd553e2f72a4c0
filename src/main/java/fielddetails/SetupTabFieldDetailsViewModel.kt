package fielddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.k_2
import androidx.lifecycle.s_2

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
import kotlinx.coroutines.flow.i0_2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.w0_2
import kotlinx.coroutines.l2_2

import snackbar.SnackbarQueue

class SetupTabFieldDetailsViewModel(
    private val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val farmRepository: FarmRepository,
    val clientRepository: ClientRepository,
    private val permissionsRepository: PermissionsRepository,
    private val dispatcherProvider: DispatcherSource,
    private val uiMessageService: SnackbarQueue,
    val boundaryRepository: BoundaryRepository,
    val savedStateHandle: k_2
) : ViewModel() {
    /**
     * Set by GetFieldDetailsCombiner; null means the state reports boundaries as not allowed.
     */
    var activeBoundaryPoint: Point? = null

    val selectedFieldId = MutableStateFlow("")
    val hasField = MutableStateFlow(false)
    /**
     * Stays 0 until GetFieldDetailsCombiner runs, then holds 1..3; setFieldArchived syncs farms
     * and clients only when it is above 1.
     */
    val stepIndex = MutableStateFlow(0)
    val pendingCount = MutableStateFlow(0)
    val isLoading = MutableStateFlow(false)
    val errorMessage = MutableStateFlow("")
    /**
     * Starts idle; setFieldArchived moves it to loading, then to success or error.
     */
    val mutableUiState = MutableStateFlow<ArchiveState>(ArchiveState.IdleState)

    val uiState: w0_2<ArchiveState> = l2_2.b(mutableUiState)

    /**
     * Turns the selected org into a flow of just its id.
     */
    fun observeSelectedOrgId(): Flow<String> {
        val selectedOrg = application.selectedOrgLiveData
        val orgFlow = s_2.a(selectedOrg)
        return l2_2.l(i0_2(orgFlow).map { orgEntity -> orgEntity.id })
    }
}
