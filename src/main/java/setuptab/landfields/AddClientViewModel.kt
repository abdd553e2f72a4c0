/*
 * Holds the state for adding a client. The primary constructor takes its collaborators directly,
 * and the secondary one builds them from the application. clientName is filled before
 * AddAndSyncClientsCoroutine runs, and that coroutine emits into events.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.repository.ClientRepository
import snackbar.SnackbarQueue
import app.managers.IotManager
import api.service.ClientService
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import com.wellatec.api.axiom.generated.v3.Client

class AddClientViewModel(
    val application: MyOperationApplication,
    val clientRepository: ClientRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue,
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, ClientRepository(application.platformRetrofit.create(ClientService::class.java), application.database.fieldDao(),
            RetrofitPageSaver(Client::class.java, application.platformRetrofit), LinkUtils()), IotManager.dispatcherProvider, SnackbarQueue()
    )
    var clientName: String = ""
    /**
     * Built with no replay and no buffer, so emit suspends until every current subscriber takes
     * the value, and a value emitted with no subscriber is lost.
     */
    val events: MutableSharedFlow<ClientSelectionState> = MutableSharedFlow()
    /**
     * A read-only view of events for collectors.
     */
    val eventFlow: SharedFlow<ClientSelectionState> = events.asSharedFlow()
}
