/*
 * Holds the add-field form's field name, client id and farm id, and hands each user action to a
 * small continuation object that reads repositories and emits SearchFilterState results on the
 * shared events flow. The secondary constructor builds every collaborator from the application, so
 * a factory needs only that one argument.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.FieldsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableSharedFlow
import snackbar.SnackbarQueue
import app.managers.IotManager
import api.service.ClientService
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import com.wellatec.api.axiom.generated.v3.Client

class AddFieldViewModel(
    @JvmField
    val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val  clientRepository: ClientRepository,
    val  farmRepository: FarmRepository,
    @JvmField
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, FieldsRepository(application), ClientRepository(application.platformRetrofit.create(ClientService::class.java), application.database.fieldDao(),
            RetrofitPageSaver(Client::class.java, application.platformRetrofit), LinkUtils()),
        FarmRepository(application), IotManager.dispatcherProvider, SnackbarQueue()
    )

    var fieldName: String = ""
    var clientId: String = ""
    var farmId: String = ""

    companion object {
        /**
         * Valid only when all three values contain a non-whitespace character; for example, a
         * fieldName of "  " fails even when both ids are set, because isBlank counts
         * whitespace-only text as blank.
         */
        fun isFormValid(viewModel: AddFieldViewModel): Boolean {
            return  !viewModel.fieldName.isBlank() &&
                    !viewModel.clientId.isBlank() && !viewModel.farmId.isBlank()
        }
    }


    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is dropped.
     */
    val events = MutableSharedFlow<SearchFilterState>()

    /**
     * Each call builds a fresh continuation and runs it at once, so the caller suspends until its
     * events have been emitted.
     */
    suspend fun validateFieldName() = UpdateFieldNameContinuation(this)()

    suspend fun onClientSelected(clientId: String) = ClientSelectedContinuation(this, clientId)()

    suspend fun onFarmSelected(farmId: String) = FarmSelectedContinuation(this, farmId)()


}
