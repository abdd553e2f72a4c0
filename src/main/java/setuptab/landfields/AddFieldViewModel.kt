package setuptab.landfields

import androidx.lifecycle.ViewModel
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.FieldsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableSharedFlow
import snackbar.SnackbarQueue

class AddFieldViewModel(
    val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val  clientRepository: ClientRepository,
    val  farmRepository: FarmRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    var fieldName: String = ""
    var clientId: String = ""
    var farmId: String = ""

    companion object {
        /**
         * Blank means empty or whitespace-only; defaults are "", so a new form is invalid until
         * all three are set.
         */
        fun isFormValid(viewModel: AddFieldViewModel): Boolean {
            return  !viewModel.fieldName.isBlank() &&
                    !viewModel.clientId.isBlank() && !viewModel.farmId.isBlank()
        }
    }


    /**
     * No replay or buffer: emit waits for current subscribers, and values sent with none are lost.
     */
    val events = MutableSharedFlow<SearchFilterState>()


}
