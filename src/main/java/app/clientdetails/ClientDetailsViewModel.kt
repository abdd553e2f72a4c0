/*
 * Holds the client-details screen state as state flows and starts saves of the client's name and
 * archived flag. Each save entry point launches a SaveClientAction on the IO dispatcher in
 * viewModelScope. That action reads these flows, writes saveState and gets its text from
 * buildSaveMessage.
 */
package app.clientdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.PermissionsRepository
import app.tabs.SaveState
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import snackbar.SnackbarQueue
import app.managers.IotManager
import com.wellatec.myoperations.utility.DefaultDispatchers
import app.links.LinkUtils
import app.links.RetrofitPageSaver

class ClientDetailsViewModel(
    val application: MyOperationApplication,
    val clientRepository: ClientRepository,
    val farmRepository: FarmRepository,
    val permissionsRepository: PermissionsRepository,
    val uiMessageService: SnackbarQueue,
    val dispatcherProvider: DispatcherSource,
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, ClientRepository(app.platformRetrofit.create(api.service.ClientService::class.java), app.database.fieldDao(), RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, app.platformRetrofit), LinkUtils()), FarmRepository(app), IotManager.permissionsRepository, SnackbarQueue(), DefaultDispatchers()
    )

    /**
     * Client id used by each save and by the field queries.
     */
    val clientId = MutableStateFlow("")
    @JvmField
    val savedName = MutableStateFlow("")
    val clientName = MutableStateFlow("")
    val isArchived = MutableStateFlow(false)
    val retryCount = MutableStateFlow(0)
    /**
     * Starts with null status and message. SaveClientAction replaces it with in-progress, then
     * with success or error.
     */
    val saveState = MutableStateFlow(SaveState(null, null))

    /**
     * Each access builds a new flow that drops null orgs and suppresses repeated ids, so
     * collectors see only changes of organisation.
     */
    val selectedOrgId: Flow<String>
        get() = application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()

    /**
     * Saves the typed name, keeping the archived state.
     */
    fun saveClientName() {
        // The values are read when the coroutine runs, and the job is cancelled with the view
        // model.
        viewModelScope.launch(dispatcherProvider.io()) { SaveClientAction(this@ClientDetailsViewModel, clientName.value, isArchived.value)() }
    }

    /**
     * Archives the client, or makes it available again, under its saved name.
     */
    fun toggleArchived() {
        // Passes savedName, so SaveClientAction sees the name as unchanged and uses the archive or
        // make-available texts.
        viewModelScope.launch(dispatcherProvider.io()) { SaveClientAction(this@ClientDetailsViewModel, savedName.value, !isArchived.value)() }
    }

    companion object {
        // Name unchanged: archive / make-available message with a count; otherwise a plain save message.
        fun buildSaveMessage(
            viewModel: ClientDetailsViewModel,
            success: Boolean,
            allowForFullText: Boolean,
            loadFailure: Boolean
        ): String {
            val res = viewModel.application
            // allowForFullText is true when the saved name was kept. loadFailure receives the
            // requested archive flag.
            return if (allowForFullText) {
                val msg = if (success) {
                    if (loadFailure) res.getString(R.string.ARCHIVE_SUCCESS_MESSAGE) else res.getString(
                        R.string.MAKE_AVAILABLE_SUCCESS_MESSAGE
                    )
                } else {
                    // On failure the text follows the current isArchived flag: true gives the
                    // make-available error and false gives the archive error.
                    if (viewModel.isArchived.value) res.getString(R.string.MAKE_AVAILABLE_ERROR_MESSAGE) else res.getString(
                        R.string.ARCHIVE_ERROR_MESSAGE
                    )
                }
                // A successful make-available save puts 1 in {0}. An archive success or any
                // failure uses retryCount, for example 5 after loading with totalPages 4.
                if (!loadFailure && success) {
                    msg.replace("{0}", "1")
                } else {
                    msg.replace("{0}", viewModel.retryCount.value.toString())
                }
            } else {
                if (success) res.getString(R.string.CLIENT_SAVED_SUCCESSFULLY) else res.getString(
                    R.string.SAVE_CLIENT_ERROR_MESSAGE
                )
            }
        }
    }
}
