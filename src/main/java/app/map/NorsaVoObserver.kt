/*
 * Callback for flag status changes that ignores the status it receives and reruns the view model's
 * editing-state update with the stored NorsaVo state, flag status and flag visibility LiveData.
 */
package app.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.UserBusinessActivity
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment

internal class NorsaVoObserver(
    private val norsaVo: LiveData<NorsaVoFragment.NorsaVoState?>,
    private val flagStatus: LiveData<UserBusinessActivity?>,
    private val flagVisible: MutableLiveData<Boolean>,
    private val viewModel: MapTabViewModel
) : Function1<UserBusinessActivity?, Unit> {
    override fun invoke(status: UserBusinessActivity?) {
        MapTabViewModel.updateEditingState(norsaVo, flagStatus, flagVisible, viewModel)
    }
}
