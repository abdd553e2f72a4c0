/*
 * Shows a read-only, searchable list of varieties with no add button and no sorting, built on the
 * generic list fragment. Its list model comes from the activity scope, so other fragments in the
 * same activity share one instance. Taps go through a CallbackDispatcher built on this fragment.
 */
package app.variety.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callback.CallbackDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2

class VarietyListFragment : GenericListFragment2<String?>() {
    lateinit var varietyListViewModel: VarietyListViewModel

    override fun isEditable(): Boolean {
        return false
    }

    override fun hasAddButton(): Boolean {
        return false
    }

    override fun isSearchEnabled(): Boolean = true

    override fun isSortEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fetched before super.onCreate so the lateinit field is already set if the base class
        // reads it during that call.
        varietyListViewModel = ViewModelProvider(requireActivity()).get(
            VarietyListViewModel::class.java
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        varietyListViewModel.setupSources()
    }

    override fun createAdapter(): GenericListAdapter<String?> {
        // The cast holds because createSelectionHandler below always returns a CallbackDispatcher.
        return VarietyListAdapter(createSelectionHandler() as CallbackDispatcher)
    }

    override fun getAddCellTypeRes(): Int {
        return R.string.VARIETY
    }

    override fun createViewModel(): ListViewModel<String?> {
        // setupSources also runs from onViewCreated, so it is called again once the view exists.
        varietyListViewModel.setupSources()
        return varietyListViewModel
    }

    override fun getSearchEmptyTextRes(): Int {
        return R.string.no_search_result
    }

    override fun getEmptyTextRes(): Int {
        return R.string.SELECT_VARIETY
    }

    override fun getEmptyStateIconRes(): Int {
        return R.drawable.icon_products_variety_avg
    }

    public override fun createSelectionHandler(): ItemActionListener<String?> {
        return CallbackDispatcher(this, 3)
    }

    override fun initViewModels() {
    }
}
