/*
 * Holds the application and repositories that the setup tab's card builder and count flows read
 * from, plus a snackbar queue. It also streams the selected org's id.
 */
package app.setup.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.wellatec.myoperations.MyOperationApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.repository.FieldsRepository
import app.repository.MachinesRepository
import app.repository.StaffOrgSyncTask
import app.repository.LorneTroRepository2
import snackbar.SnackbarQueue

class SetupTabViewModel(
    val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val machinesRepository: MachinesRepository,
    val productRepository: LorneTroRepository2,
    val staffRepository: StaffOrgSyncTask
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, FieldsRepository(application), MachinesRepository.get(application),
        LorneTroRepository2(application), StaffOrgSyncTask(application, Dispatchers.IO)
    )

    val helper = SnackbarQueue()

    /**
     * Converts the app's selected-org LiveData to a flow and drops nulls. It then emits an id only
     * when it differs from the previous one, so collectors do not react to an org being selected
     * again.
     */
    fun selectedOrgId(): Flow<String> = application.selectedOrgLiveData.asFlow()
        .filterNotNull()
        .map { it.id }
        .distinctUntilChanged()
}
