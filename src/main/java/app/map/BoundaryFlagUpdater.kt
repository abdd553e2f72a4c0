/*
 * Callback that ignores the FieldWithBoundary it receives and sets the live data to the view
 * model's canSelectField result.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.FieldWithBoundary

class BoundaryFlagUpdater(private val liveData: MutableLiveData<Boolean>,
                          private val viewModel: MapTabViewModel) : (FieldWithBoundary) -> Unit {
    override fun invoke(boundary: FieldWithBoundary) {
        liveData.value = viewModel.canSelectField()
    }
}
