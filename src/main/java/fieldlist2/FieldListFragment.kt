/*
 * Field list screen that wires the base list fragment to this package's adapter and view model,
 * opening a field work dialog when a field is selected.
 */
package fieldlist2

import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldListObject
import fieldlist.FieldListFragment as BaseFieldListFragment
import fieldlist.FieldListViewHolder as BaseFieldListViewHolder
import fieldworklist.FieldWorkListFragment

class FieldListFragment : BaseFieldListFragment() {

    override fun createAdapter(): GenericListAdapter<FieldListObject> {
        val selectionListener = object : BaseFieldListViewHolder.FieldSelectionListener {
            // The crop code from the selected row becomes the argument of a FieldWorkListFragment
            // shown as a child dialog with no tag.
            override fun onSelected(cropCode: String) {
                FieldWorkListFragment.newInstance(cropCode)
                    .show(childFragmentManager, null)
            }
        }
        return FieldListAdapter(
            createItemActionListener(),
            fieldSelectionListener = selectionListener
        )
    }

    override fun createViewModel(): ListViewModel<FieldListObject> {
        val application = requireContext().applicationContext as MyOperationApplication
        val factory= MyOperationViewModelFactory(application)
        // The view model is scoped to the activity, so fragments of the same activity share one
        // instance; setupSources and the throttleEnabled flag are applied to it on each call.
        val provider = ViewModelProvider(requireActivity(), factory)
        val viewModel = provider.get(FieldListViewModel::class.java)
        viewModel.setupSources()
        viewModel.throttleEnabled = false
        return viewModel
    }
}
