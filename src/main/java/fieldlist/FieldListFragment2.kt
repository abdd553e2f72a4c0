/*
 * A field list variant that disables rows whose field has no active boundary or whose boundary
 * fails BoundaryChecker's area check, and labels those rows with the reason in place of the
 * acreage. Its view model is set up with auto-loading turned off.
 */
package fieldlist

import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ListViewModel
import app.creatework.BoundaryChecker
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.handlers.MyOperationViewModelFactory

class FieldListFragment2 : FieldListFragment() {

    override fun createAdapter(): GenericListAdapter<FieldListObject> {
        return FieldListAdapter(
            createItemActionListener(),
            shouldDisable = BoundaryMissingPredicate,
            alternativeAcreLabel = { fo ->
                if (fo.activeBoundary == null) {
                    requireContext().getString(R.string.NO_BOUNDARY_FOUND)
                } else if (BoundaryChecker().exceedsAreaThreshold(fo)) {
                    val unit = fo.activeBoundary?.workableArea?.unit
                    // The size limit shown depends on the area unit
                    val threshold = if (unit == "ac") 5000 else 2000
                    // The placeholders are filled by plain text replacement: a boundary in ac
                    // gives 5000 and ac, while any other unit gives 2000, and a null unit leaves
                    // {1} empty.
                    requireContext().getString(R.string.FIELD_TOO_LARGE)
                        .replace("{0}", threshold.toString())
                        .replace("{1}", unit ?: "")
                } else null
            }
        )
    }

    override fun createViewModel(): ListViewModel<FieldListObject> {
        val app = requireContext().applicationContext as MyOperationApplication
        val viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(app)
        )[FieldListViewModel::class.java]
        // Both flags are set before setupSources runs, so the sources it wires up start with
        // auto-loading off and loading cleared.
        viewModel.autoLoad = false
        viewModel.setLoading(false)
        viewModel.setupSources()
        return viewModel
    }

    /**
     * Checks the same two conditions as the label lambda, so every row that gets a reason label is
     * also disabled.
     */
    private object BoundaryMissingPredicate : (FieldListObject) -> Boolean {
        override fun invoke(fo: FieldListObject): Boolean =
            BoundaryChecker().exceedsAreaThreshold(fo) || fo.activeBoundary == null
    }
}
