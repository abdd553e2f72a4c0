/*
 * Moves the map to a newly loaded extent, but only while the latest map-enabled value consumes to
 * true.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.Extent

class ExtentObserver(private val viewModel: FieldSelectionMapViewModel) : (Extent) -> Unit {
    override fun invoke(extent: Extent) {
        if (viewModel.mapEnabledLiveData.value?.consume() == true) {
            FieldSelectionMapViewModel.applyExtentBounds(viewModel, extent)
        }
    }
}
