/*
 * Holds the add-farm form's name and description and launches AddAndSyncFarmsJob on the I/O
 * dispatcher. The job reads those fields and the repository from this model, then reports through
 * addFarmEvents: first Cleared, then Idle on a null farm id, or FarmSelected after a sync.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FarmRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue
import app.managers.IotManager

/**
 * A view model for handling the add farm workflow
 */
internal class AddFarmViewModel(
    val application: MyOperationApplication,
    val farmRepository: FarmRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, FarmRepository(application), IotManager.dispatcherProvider, SnackbarQueue()
    )

    var farmName = ""
    var farmDescription = ""


    /**
     * Created with no replay or buffer, so states emitted while nobody collects are lost.
     */
    val addFarmEvents: MutableSharedFlow<FarmSelectionState> = MutableSharedFlow()
    val addFarmEventsFlow: SharedFlow<FarmSelectionState> = addFarmEvents.asSharedFlow()

    fun addAndSyncFarms() {
        viewModelScope.launch(dispatcherProvider.io()) { AddAndSyncFarmsJob(this@AddFarmViewModel)() }
    }



}
