/*
 * Reuses the product type list screen for choosing a planned work type. The fragment routes item
 * clicks to the parent's selection handler and strips the list's header and footer chrome after
 * the parent builds the view. The activity-scoped view model lets this step share state with the
 * activity's other fragments.
 */
package app.plan

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.bottombuttons.MergeBottomButtonsBinding
import app.dispatch4.ItemActionListener
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.inline_creation.product.ProductCreationTypeListFragment
import com.google.android.material.button.MaterialButton

class PlannedWorkTypeListFragment : ProductCreationTypeListFragment() {

    /**
     * Forwards the selected type to the inherited selection handler.
     */
    private val titleSource = ItemActionListener<String> { actionPerformed ->
        super.createSelectionHandler().onItemClick(actionPerformed)
    }

    // Shared with the hosting activity
    private val viewModel: WorkPlanViewModel by activityViewModels {
        // The factory receives the application context, so the view model does not hold a
        // reference to this fragment's context.
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    /**
     * Returns the same listener instance on every call.
     */
    override fun createSelectionHandler(): ItemActionListener<String> = titleSource

    // The step header's title text view (mergeStepBinding.entries), read beside the footer views.
    private val MergeBottomButtonsBinding.title: Any? get() = mergeStepBinding!!.entries

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent call must run first, because listBinding is dereferenced with !! below.
        super.onViewCreated(view, savedInstanceState)

        (listBinding!!.title as TextView).text = ""
        (listBinding!!.primaryButton as MaterialButton).visibility = View.GONE
        (listBinding!!.secondaryButton as MaterialButton).visibility = View.GONE
        (listBinding!!.bottomSeparatorView as View).visibility = View.GONE
    }

    companion object {
        const val NO_FLAGS = 0x0
    }
}
