package fieldlist

import com.wellatec.myoperations.data.pojo.Extent

/**
 * Applies the chosen extent on the selection map.
 */
internal class ExtentSelectAction(private val owner: FieldSelectionMapViewModel) : (Extent) -> Unit {

    /**
     * Implementing (Extent) -> Unit lets this be passed directly wherever an extent callback is
     * expected.
     */
    override fun invoke(extent: Extent) {
        FieldSelectionMapViewModel.applyExtentBounds(owner, extent)
    }
}
