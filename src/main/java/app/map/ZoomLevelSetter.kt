/*
 * Chooses the zoom value: 5 while flag search is on, otherwise the incoming value, null included.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class ZoomLevelSetter(
    private val output: MutableLiveData<Int>,
    private val viewModel: MapTabViewModel
) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        output.value = (if (viewModel.flagSearchState.value == true) 5 else p1)
    }
}
