/*
 * Holds the target-crops filter state and turns UI events into filter repository writes.
 * filterScope and filterType are lateinit, so callers must assign them before any select, deselect
 * or search write reads them. A coroutine started at construction saves search text from
 * searchQuery. Each selection or deselection launches its own write on the default dispatcher
 * inside viewModelScope, so clearing the view model cancels pending writes.
 */
package app.filter.targetcrops

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.LorneTroRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.wellatec.myoperations.utility.DefaultDispatchers
import kotlinx.coroutines.Dispatchers

class TargetCropsFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val lorneTroRepository: LorneTroRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), LorneTroRepository(application, Dispatchers.IO), FilterRepository(application.database.operationDao(), DefaultDispatchers()))
    /**
     * This is the key under which search text is stored; if it were null, search text would not be
     * saved.
     */
    val searchChipKey: String? = "lornetro_target__crop_filter_chip_search"
    lateinit var filterScope: String
    lateinit var filterType: String

    /**
     * Starts empty, and as a StateFlow it keeps only the latest text, so quick successive edits
     * may be written once.
     */
    val searchQuery = MutableStateFlow("")

    init {
        viewModelScope.launch(dispatcherProvider.mainDispatcher()) {
            searchFilterUpdatesAction(this@TargetCropsFilterViewModel)
        }
    }

    fun onCropSelected(string: String) {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            cropSelectedAction(
                viewModel = this@TargetCropsFilterViewModel,
                string = string
            )
        }
    }

    fun onCropDeselected(string: String) {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            cropDeselectedAction(
                viewModel = this@TargetCropsFilterViewModel,
                string = string
            )
        }
    }
}
