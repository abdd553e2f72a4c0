/*
 * Recomputes a Boolean flag whenever a field is passed in, ignoring the field itself and writing
 * isFieldSelectionActive for the view model into the output LiveData.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.FieldWithBoundary

class BoundaryVisibilityUpdater(
    private val output: MutableLiveData<Boolean>,
    private val viewModel: MapTabViewModel
) : (FieldWithBoundary) -> Unit {
    override fun invoke(p1: FieldWithBoundary) {
        output.value = isFieldSelectionActive(viewModel)
    }
}
