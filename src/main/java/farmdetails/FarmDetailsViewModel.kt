/*
 * Holds the farm details screen's state in state flows and writes name and archive changes through
 * SaveFarmLambda on the IO dispatcher. toFarmDetailsUIModel has to run first, because it publishes
 * the farm into farmState. saveDetails and toggleArchive then read farmState, and saveDetails also
 * reads the edited name in farmNameState. farmCountState keeps the last loaded field count.
 * buildSaveMessage turns the outcome of a save into the text to show.
 */
package farmdetails

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.FarmEntity
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.PermissionsRepository
import app.tabs.SaveState
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import snackbar.SnackbarQueue

/**
 * Every collaborator comes in through this constructor. The secondary constructor below builds
 * each one from the application and the shared managers.
 */
internal class FarmDetailsViewModel(
    val application: MyOperationApplication,
    val clientRepository: ClientRepository,
    val farmRepository: FarmRepository,
    private val permissionsRepository: PermissionsRepository,
    internal val uiMessageService: SnackbarQueue,
    internal val dispatcherProvider: DispatcherSource,
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, ClientRepository(application.platformRetrofit.create(api.service.ClientService::class.java), application.database.fieldDao(), app.links.RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, application.platformRetrofit), app.links.LinkUtils()),
        FarmRepository(application), app.managers.IotManager.permissionsRepository, SnackbarQueue(), app.managers.IotManager.dispatcherProvider
    )

    /** For Java callers (app/handlers/ClickListener); the internal property's getter has a module-mangled name. */
    fun getDispatcherProvider(): DispatcherSource = dispatcherProvider

    /**
     * Starts as a placeholder farm with blank ids and name that is not archived. saveDetails and
     * toggleArchive read these blank values until toFarmDetailsUIModel replaces them.
     */
    val farmState = MutableStateFlow(FarmEntity("", "", "", "", false))
    /**
     * The name that saveDetails writes. resetFields sets it back to the loaded farm's name.
     */
    val farmNameState = MutableStateFlow("")
    val nameInput = MutableStateFlow("")
    /**
     * Holds 0 until toFarmDetailsUIModel stores the count it loads.
     */
    val farmCountState = MutableStateFlow(0)
    val saveState = MutableStateFlow(SaveState(null, null))

    /**
     * Clears the typed input and puts the editable name back to the name of the farm last
     * published in farmState.
     */
    fun resetFields() {
        nameInput.value = ""
        farmNameState.value = farmState.value.name
    }

    internal val permissionRepository: PermissionsRepository get() = permissionsRepository

    /**
     * Publishes the farm and builds what the details screen shows: the farm, its unarchived field
     * count, the edit permission and the name of the chosen client (the farm's own client while
     * none is chosen).
     */
    suspend fun toFarmDetailsUIModel(orgId: String, farm: FarmEntity, canEdit: Boolean, clientId: String): FarmDetailsUIModel {
        farmState.value = farm
        // The count is stored in farmCountState and also passed into the returned model, so both
        // hold the same number.
        val fieldCount = farmRepository.farmDao.countAnalysis(orgId, farm.id)
        farmCountState.value = fieldCount
        // A clientId that is empty or only whitespace falls back to the farm's own client id. A
        // missing client name becomes an empty string in the model.
        val clientName = clientRepository.clientDao.getClientName(orgId, clientId.ifBlank { farm.clientId })
        return FarmDetailsUIModel(farm.id, farm.name, farm.isArchived, fieldCount, canEdit, clientName.orEmpty())
    }

    /**
     * The nameInput parameter shadows the nameInput property, so the lambda gets the value the
     * caller passes, not the flow.
     */
    suspend fun hasUpdateBeenMade(newName: String, nameInput: String): Boolean =
        HasFarmBeenUpdatedLambda(this)(newName, nameInput)

    /** Saves the typed farm name, keeping the archive state. */
    fun saveDetails() {
        // Runs in viewModelScope, so the save is cancelled if the view model is cleared. It sends
        // the edited name and keeps the current archive flag.
        viewModelScope.launch(dispatcherProvider.io()) {
            SaveFarmLambda(this@FarmDetailsViewModel, farmNameState.value, farmState.value.isArchived, "")()
        }
    }

    /** Archives the farm, or makes an archived farm available again. */
    fun toggleArchive(view: View) {
        // Flips the archive flag and keeps the stored name from farmState, not the edited
        // farmNameState.
        viewModelScope.launch(dispatcherProvider.io()) {
            SaveFarmLambda(this@FarmDetailsViewModel, farmState.value.name, !farmState.value.isArchived, "")()
        }
    }

    companion object {
        // Archive-only changes get the archive / make-available texts with the count filled in;
        // other saves get the plain farm save texts.
        fun buildSaveMessage(
            viewModel: FarmDetailsViewModel,
            saveSucceeded: Boolean,
            isNameChanged: Boolean,
            isChecked: Boolean,
            count: Int,
        ): String {
            val application = viewModel.application
            val message =
                if (isNameChanged.not()) {
                    if (saveSucceeded) {
                        application.getString(R.string.FARM_SAVED_SUCCESSFULLY)
                    } else {
                        application.getString(R.string.SAVE_FARM_ERROR_MESSAGE)
                    }
                } else if (saveSucceeded) {
                    // On success, isChecked picks the text. For example, isChecked false with
                    // count 3 gives the make-available text with "{0}" replaced by "3".
                    if (isChecked.not())
                        application.getString(R.string.MAKE_AVAILABLE_SUCCESS_MESSAGE)
                            .replace("{0}", count.toString())
                    else
                        application.getString(R.string.ARCHIVE_SUCCESS_MESSAGE)
                            .replace("{0}", count.toString())
                } else {
                    // On failure the text is picked by the farm's current archived flag, not by
                    // isChecked. An archived farm gets the make-available error.
                    if (viewModel.farmState.value.isArchived) {
                        application.getString(R.string.MAKE_AVAILABLE_ERROR_MESSAGE)
                            .replace("{0}", count.toString())
                    } else {
                        application.getString(R.string.ARCHIVE_ERROR_MESSAGE)
                            .replace("{0}", count.toString())
                    }
                }
            return message
        }
    }
}
