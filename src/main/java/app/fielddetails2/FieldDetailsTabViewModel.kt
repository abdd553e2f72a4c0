/*
 * Keeps a field details tab's editable values as string state flows, works out whether Save and
 * Cancel should show, and runs the save. Views write the flows directly or through selectClient
 * and restoreDrafts. shouldShowSaveCancelButtons recomputes whenever any of its eight inputs
 * changes. saveFieldDetails activates the boundary when farmId is set, then calls saveField, or
 * reports the failure in uiState.
 */
package app.fielddetails2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BoundaryRepository
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.FieldsRepository as FieldRepository
import app.repository.PermissionsRepository
import app.tabs.SaveState
import app.tabs.SaveStatus
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue
import app.managers.IotManager
import com.wellatec.myoperations.utility.DefaultDispatchers
import app.links.LinkUtils
import app.links.RetrofitPageSaver

class FieldDetailsTabViewModel(
    val application: MyOperationApplication,
    val fieldsRepository: FieldRepository,
    val clientRepository: ClientRepository,
    val boundaryRepository: BoundaryRepository,
    val farmRepository: FarmRepository,
    val permissionsRepository: PermissionsRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue,
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, FieldRepository(app), ClientRepository(app.platformRetrofit.create(api.service.ClientService::class.java), app.database.fieldDao(), RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, app.platformRetrofit), LinkUtils()), IotManager.boundaryRepository, FarmRepository(app), IotManager.permissionsRepository, DefaultDispatchers(), SnackbarQueue()
    )

    val fieldName = MutableStateFlow("")
    val clientId = MutableStateFlow("")
    val boundaryId = MutableStateFlow("")
    val farmId = MutableStateFlow("")
    val pendingFieldId = MutableStateFlow("")
    val pendingFieldName = MutableStateFlow("")
    /**
     * Null status and message mean there is no save result yet; saveFieldDetails writes SAVE_ERROR
     * here when boundary activation fails.
     */
    val uiState = MutableStateFlow(SaveState(status = null, message = null))
    val draftName = MutableStateFlow("")
    val draftClientId = MutableStateFlow("")
    val draftFarmId = MutableStateFlow("")
    val selectedFarmId = MutableStateFlow("")
    /**
     * defaultClientId below is this same flow object, so a write through either name is seen by
     * both.
     */
    val selectedClientId = MutableStateFlow("")
    // app/ui2/ClickHandler (Java) kind 13: the client the picker starts on when the field has none (the picked one).
    @JvmField val defaultClientId: MutableStateFlow<String> = selectedClientId

    /**
     * These are four separate writes, so collectors of shouldShowSaveCancelButtons may see them
     * land one at a time.
     */
    fun restoreDrafts() {
        draftName.value = pendingFieldName.value
        clientId.value = draftClientId.value
        boundaryId.value = draftFarmId.value
        farmId.value = pendingFieldId.value
    }

    /**
     * Every input is a StateFlow and always holds a value, so the returned flow emits as soon as
     * it is collected; the logic runs on the default dispatcher.
     */
    fun shouldShowSaveCancelButtons(): Flow<Boolean> {

        // Move the computation to the specified dispatcher
        return combine(
                clientId,
                draftClientId,
                boundaryId,
                draftFarmId,
                farmId,
                pendingFieldId,
                pendingFieldName,
                draftName
            ) { values ->
                val name = values[0]
                // Locals bind by position: name is clientId, draftName is draftClientId, farmId is
                // boundaryId, draftFieldId is farmId, and draftClientId is draftName.
                val draftName = values[1]
                val farmId = values[2]
                val draftFarmId = values[3]
                val draftFieldId = values[4]
                val pendingFieldId = values[5]
                val pendingFieldName = values[6]
                val draftClientId = values[7]

                val isNameChanged = name.isNotBlank() && name != draftName
                val isFieldIdChanged = farmId.isNotBlank() && farmId != draftFarmId
                // Each flag needs a non-blank first value, so blanking a value never counts as a
                // change.
                val isPendingFieldNameChanged = draftFieldId.isNotBlank() && draftFieldId != pendingFieldId
                // Example: clientId "c2" with draftClientId "c1" and a blank boundaryId makes
                // isNameChanged true while the boundary is blank, so the result is false; with
                // boundaryId "b1" it is true. When every flow is empty, all flags are false and so
                // is the result.
                val isPendingClientIdChanged = draftClientId.isNotBlank() && draftClientId != pendingFieldName

                // Determine if Save and Cancel buttons should be shown
                 !((isNameChanged && farmId.isBlank())||
                        (!isNameChanged && !isFieldIdChanged && !isPendingFieldNameChanged && !isPendingClientIdChanged))

            }.flowOn(dispatcherProvider.defaultDispatcher())
        }

        /**
         * Ignores an empty or unchanged id. boundaryId is cleared first so no state pairs the new
         * client with the old boundary. While the new client differs from draftClientId, the
         * buttons stay hidden until a boundary is set.
         */
        fun selectClient(clientId: String) {
            if (clientId.isEmpty() || this.clientId.value == clientId) return
            boundaryId.value = ""
            this.clientId.value = clientId
        }

    fun saveFieldDetails() {
        viewModelScope.launch {
            // A blank farmId skips boundary activation; saveField runs in a child coroutine on the
            // IO dispatcher, which this coroutine does not wait for.
            if (farmId.value.isBlank()) {
                viewModelScope.launch(dispatcherProvider.io()) { saveField(this@FieldDetailsTabViewModel) }
                return@launch
            }
            // Only a true result from activating boundaryId for fieldName in the current org leads
            // on to saveField.
            val isUpdateBoundaryDetails = boundaryRepository.updateBoundaryToActiveForField(application.currentOrg.id, fieldName.value, boundaryId.value)
            if (isUpdateBoundaryDetails) {
                viewModelScope.launch(dispatcherProvider.io()) { saveField(this@FieldDetailsTabViewModel) }
            } else {
                uiState.value = SaveState(
                    status = SaveStatus.SAVE_ERROR,
                    message = application.getString(R.string.FAILED_TO_SAVE_CHANGES)
                )
            }
        }
    }

}
