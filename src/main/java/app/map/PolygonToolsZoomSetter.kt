/*
 * Chooses the zoom value: 5 while polygon tools are showing, otherwise the view model's current
 * zoomLimit.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class PolygonToolsZoomSetter(
    private val output: MutableLiveData<Int>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {
    override fun invoke(showingPolygonTools: Boolean) {
        // zoomLimit may still be null, in which case null is written.
        output.value = (if (showingPolygonTools) 5 else viewModel.zoomLimit.value)
    }
}
