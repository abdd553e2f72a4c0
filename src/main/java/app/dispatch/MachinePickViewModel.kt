package app.dispatch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.utility.ConsumableValue

/**
 * State of a machine pick list shared with its parent fragment: the pick raises
 * [skipToOperatorEvent] so that the flow moves on to the operator step.
 */
class MachinePickViewModel : ViewModel() {
    val skipToOperatorEvent = MutableLiveData<ConsumableValue<Boolean>>()
}
