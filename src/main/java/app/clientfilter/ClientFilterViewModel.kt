package app.clientfilter

import androidx.lifecycle.ViewModel
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.FieldsRepository
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

internal class ClientFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val fieldsRepository: FieldsRepository,
    val farmRepository: FarmRepository,
    val clientRepository: ClientRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /**
     * Both must be set before selectClient or deselectClient run, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
    var pendingFilter: String? = null
    val searchQuery = MutableStateFlow("")
}
