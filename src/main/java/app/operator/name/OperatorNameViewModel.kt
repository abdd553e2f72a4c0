/*
 * Holds an operator name being edited and starts saving it. updateName writes nameState, and
 * saveName runs CreateOperatorCoroutine with this view model on the IO dispatcher.
 */
package app.operator.name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import app.repository.OperatorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OperatorNameViewModel(
    internal val application: MyOperationApplication,
    private val dispatcherProvider: DispatcherSource,
    internal val operatorRepository: OperatorRepository,
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, com.wellatec.myoperations.utility.DefaultDispatchers(), OperatorRepository(application))

    /**
     * Kept apart from nameState; updateName writes only nameState, never this.
     */
    val nameLiveData = MutableLiveData("")
    val nameState = MutableStateFlow("")
    internal var currentName: String = ""

    fun updateName(updated: String) {
        nameState.value = updated
    }

    fun saveName() {
        // Launched in viewModelScope, so the save is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch(dispatcherProvider.io) { CreateOperatorCoroutine(this@OperatorNameViewModel).run() }
    }
}
