/*
 * An observer callback that ignores the emitted state and asks the view model to recompute the
 * editing state from the held LiveData sources. The mutable norsaVo it receives is kept only under
 * its read-only LiveData type.
 */
package app.map

import androidx.lifecycle.LiveData
import app.model.UserBusinessActivity
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment

class NorsaVoObserver2(
    norsaVo: androidx.lifecycle.MutableLiveData<NorsaVoFragment.NorsaVoState?>,
    private val breadcrumbs: LiveData<UserBusinessActivity>,
    private val flagsLoading: androidx.lifecycle.MediatorLiveData<Boolean>,
    private val viewModel: MapTabViewModel
) : Function1<NorsaVoFragment.NorsaVoState, Unit> {

    private val norsaVo: LiveData<NorsaVoFragment.NorsaVoState?> = norsaVo

    override fun invoke(state: NorsaVoFragment.NorsaVoState) {
        MapTabViewModel.updateEditingState(
            norsaVo = norsaVo,
            breadcrumbs = breadcrumbs,
            flagsLoading = flagsLoading,
            viewModel = viewModel
        )
    }
}
