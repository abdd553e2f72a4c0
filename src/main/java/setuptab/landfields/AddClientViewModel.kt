package setuptab.landfields

import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.repository.ClientRepository
import snackbar.SnackbarQueue

class AddClientViewModel(
    val application: MyOperationApplication,
    val clientRepository: ClientRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue,
) : ViewModel() {
    /**
     * Starts empty until the name is set.
     */
    var clientName: String = ""
    /**
     * No replay or buffer: an event emitted with no collector is dropped, and emit suspends until
     * every current collector takes it.
     */
    val events: MutableSharedFlow<ClientSelectionState> = MutableSharedFlow()
    val eventFlow: SharedFlow<ClientSelectionState> = events.asSharedFlow()
}
