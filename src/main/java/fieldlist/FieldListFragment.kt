/*
 * Shows fields in a searchable, sortable, read-only list with no add button, supplying
 * SearchListFragment's hooks with an adapter, a selection handler and a view model. The view model
 * comes from the activity's ViewModelProvider, so its state outlives this fragment, including the
 * scroll position written in onPause and restored in onResume. Tapping a field opens its work list
 * through this fragment's child fragment manager, and work item selections are passed on to the
 * parent fragment.
 */
package fieldlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.dispatch4.TabSpec
import app.handlers.MyOperationViewModelFactory
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.SearchListFragment
import editor.input.CallbackDispatcher
import fieldlistsort.FieldListSort
import fieldlistsort.SortPreferenceStore
import fieldworklist.FieldWorkListFragment
import workitems.WorkItemSelectionListener

open class FieldListFragment : SearchListFragment<FieldListObject>(), WorkItemSelectionListener {

    private val itemsAdapter = CallbackDispatcher(this, 1)

    override fun getAddCellTypeRes() = R.string.FIELD

    override fun getEmptyStateIconRes() = R.drawable.navicon_land_avg

    override fun getEmptyTextRes() = R.string.no_fields

    override fun getDefaultSortId() = R.string.LOOKING_FOR_FIELDS

    override fun getSearchEmptyTextRes() = R.string.no_results_found
    override fun isEditable() = false

    override fun getUnmatchedTitleRes() = R.string.FIELDS_ACTIVE_FILTERS_NOT_SHOWN
    override fun isSearchEnabled() = true

    override fun isSortEnabled() = true

    override val queryHint = "ASSET_LIST_FIELD_SEARCH_APPLIED"

    public override fun createAdapter(): GenericListAdapter<FieldListObject> {
        val selectionHandler = object : FieldListViewHolder.FieldSelectionListener {
            override fun onSelected(id: String) {
                val fieldWorkListFragment = FieldWorkListFragment.newInstance(id)
                fieldWorkListFragment.show(childFragmentManager, null)
            }

        }
        return FieldListAdapter(createItemActionListener(), selectionHandler)
    }

    /**
     * Selection events go to the same CallbackDispatcher built for this fragment.
     */
    override fun createSelectionHandler(): ItemActionListener<FieldListObject> = itemsAdapter as ItemActionListener<FieldListObject>

    override fun createViewModel(): ListViewModel<FieldListObject> {
        val factory = MyOperationViewModelFactory((requireContext().applicationContext as MyOperationApplication))
        val viewModelProvider = ViewModelProvider(requireActivity(), factory)
        // A missing arguments bundle or a missing key both give false, so filters persist only
        // when the caller opts in.
        val shouldPersistFilters = arguments?.getBoolean("should persist filters") ?: false
        // The instance is scoped to the activity, so every call here returns the same
        // FieldListViewModel within that activity and reapplies persistFilters and setupSources to
        // it.
        return viewModelProvider[FieldListViewModel::class.java].apply {
            persistFilters = shouldPersistFilters
            setupSources()
        }
    }

    override fun initViewModels() {
        // Sort choices are stored through the list view model's settings.
        sortViewModel.setController(SortPreferenceStore(listViewModel.settings))
        sortViewModel.options = FieldListSort.FieldSortOption.values() as Array<TabSpec>
    }

    override fun hasAddButton() = false

    override fun getCategoryName() = "FIELD"

    /**
     * Forwards only when the parent fragment implements WorkItemSelectionListener, otherwise the
     * selection is dropped; requireParentFragment throws if this fragment has no parent fragment.
     */
    override fun onWorkItemSelected(fieldOperationUiModel: FieldOperationUiModel?, layerUIModel: MapLayer?) {
        (requireParentFragment() as? WorkItemSelectionListener)?.onWorkItemSelected(
            fieldOperationUiModel,
            layerUIModel
        )
    }

    /**
     * Saving into the activity-scoped view model keeps the list position when the view is
     * recreated.
     */
    override fun onPause() {
        super.onPause()
        listViewModel.savedState = layoutManager.onSaveInstanceState()
    }

    /**
     * Restores only when a state was saved earlier; the first resume keeps the default position.
     */
    override fun onResume() {
        super.onResume()
        listViewModel.savedState?.also { layoutManager.onRestoreInstanceState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
