package app.operator.name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import app.repository.OperatorRepository
import kotlinx.coroutines.flow.MutableStateFlow

class OperatorNameViewModel(
    private val application: MyOperationApplication,
    private val dispatcherProvider: DispatcherSource,
    private val operatorRepository: OperatorRepository,
) : ViewModel() {

    val nameLiveData = MutableLiveData("")
    val nameState = MutableStateFlow("")
    internal var currentName: String = ""

    /**
     * Writes only nameState; a StateFlow skips a value equal to its current one, so repeating a
     * name emits nothing.
     */
    fun updateName(updated: String) {
        nameState.value = updated
    }
}
