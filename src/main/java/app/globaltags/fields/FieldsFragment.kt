/*
 * Hosts the fields list in the global tags dialog, with a search box, filter chips and a
 * select-all button. It works through a view model shared via the parent fragment: the search
 * listener and chip filters write into it, fieldsListFlow turns that state into display rows, and
 * ListObserver pushes them to FieldsAdapter. Row checkbox results come back through
 * SelectAllButtonListener, which edits selectedFieldIds and the button label. A second collector
 * keeps fieldsFilterState equal to the ids of the listed fields, so select-all acts on just those.
 */
package app.globaltags.fields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResultCallback
import app.callback2.SearchClearListener
import app.dispatch2.scrollToTop
import app.fieldtags.DisplayItem
import app.fieldtags.GlobalTagsFieldsModel
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.FilterChipHost
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class FieldsFragment : Fragment(), FilterChipHost {

    override fun getScreenName(): String? = null

    override fun hasFilterButton(): Boolean = false

    lateinit var viewModel: GlobalTagsFieldsViewModel
    lateinit var adapter: FieldsAdapter
    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(app)
        val ownerFragment = requireParentFragment()
        // Keyed to the parent fragment rather than this one, so any fragment asking the same
        // parent for this class gets the same instance, and its selection and query outlive this
        // fragment's view.
        viewModel = ViewModelProvider(ownerFragment, factory).get(GlobalTagsFieldsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fieldsListView =
            inflater.inflate(R.layout.global_tags_dialog_fields_list, null)
        val emptyStateView =
            fieldsListView.findViewById<View>(R.id.global_tags_dialog_fields_empty_state_view)
        searchView = fieldsListView.findViewById(R.id.global_tags_fields_list_search)
        val selectAllButton =
            fieldsListView.findViewById<ExtendedFloatingActionButton>(R.id.global_tags_fields_list_select_all)

        // Starts the button in its deselect state when the shared view model already holds a
        // selection, for example when the view is rebuilt after rows were checked.
        if (viewModel.selectedCount() != 0) {
            selectAllButton.text = getString(R.string.IWP_DESELECT_ALL)
            selectAllButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_close_grey,
                0,
                0,
                0
            )
        }

        selectAllButton.setOnClickListener {
            onSelectAll()
        }

        // The adapter's rows report each checkbox change through this callback, which keeps the
        // button label and selectedFieldIds in step.
        val resultCallback = SelectAllButtonListener(selectAllButton, this)
        adapter = FieldsAdapter(
            resultCallback,
            createSearchClearListener(searchView, viewModel)
        )

        val fieldsList =
            fieldsListView.findViewById<RecyclerView>(R.id.global_tags_fields_list_content)
        fieldsList.setHasFixedSize(true)
        fieldsList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        fieldsList.adapter = adapter

        val filterChipGroup = fieldsListView.findViewById<ChipGroup>(R.id.global_tags_fields_list_filter_chip_group)
        
        FilterChipHost.FilterChipHelper.buildChips(this,
            viewModel,
            filterChipGroup,
            requireContext(),
            viewLifecycleOwner,
            layoutInflater,
            childFragmentManager
        )

        val searchView = fieldsListView.findViewById<SearchView>(R.id.global_tags_fields_list_search)
        searchView.setOnQueryTextListener(SearchQueryListener(fieldsList, this))

        // Twenty empty rows are shown until the fields have been loaded.
        val placeholders: List<DisplayItem?> = (1..20).map { null }

        // The returned flow is cold, so it is collected twice below and each collection runs its
        // own pipeline: one feeds fieldsFilterState, the other feeds the adapter.
        val fields = fieldsListFlow(viewModel)

        val fieldModels = fields.map { items -> items.filterIsInstance<GlobalTagsFieldsModel>() }
        // Runs in the view's lifecycleScope on the background dispatcher, so allFieldIds keeps
        // updating while this view exists.
        viewLifecycleOwner.lifecycleScope.launch(viewModel.dispatcherProvider.defaultDispatcher()) {
            collectFieldIds(fieldModels, viewModel)
        }

        // The placeholder list is merged with the real lists; because it is not empty,
        // ListObserver shows the list rather than the empty state while loading.
        merge(flowOf(placeholders), fields).asLiveData()
            .observe(viewLifecycleOwner, Observer(ListObserver(fieldsList, emptyStateView, this)))

        return fieldsListView
    }

    /**
     * Acts as a toggle. With anything selected it clears the selection; otherwise it selects every
     * id in fieldsFilterState, the ids of the field rows last produced by fieldsListFlow. For
     * example, with three field rows listed and nothing checked, one tap sets selectedFieldIds to
     * those three ids and a second tap empties it.
     */
    private fun onSelectAll() {
        val checkedFieldIds = viewModel.selectedFieldIds
        checkedFieldIds.value = if (viewModel.selectedCount() != 0) {
            emptyList()
        } else {
            viewModel.fieldsFilterState.value
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}


/**
 * Used by the hidden results footer: empties the search box and clears the selections of both chip
 * filter sections.
 */
private fun createSearchClearListener(
    searchView: SearchView,
    viewModel: GlobalTagsFieldsViewModel
): SearchClearListener {
    return object : SearchClearListener {
        override fun clear() {
            searchView.setQuery("", true)
            viewModel.fieldsSection.genericListFilter.clearSelection()
            viewModel.selectedSection.genericListFilter.clearSelection()
        }
    }
}

private class SearchQueryListener(private val fieldsList: RecyclerView, private val fragment: FieldsFragment) :
    androidx.appcompat.widget.SearchView.OnQueryTextListener {
    /**
     * Each text change scrolls to the top and stores the query, with null stored as an empty
     * string; returning false leaves SearchView's default handling in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        fieldsList.scrollToTop(fragment.lifecycleScope)
        fragment.viewModel.searchQuery.value = newText ?: ""
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        fieldsList.scrollToTop(fragment.lifecycleScope)
        fragment.viewModel.searchQuery.value = query ?: ""
        return false
    }
}

private class ListObserver(
    private val fieldsList: RecyclerView,
    private val emptyView: View,
    private val fragment: FieldsFragment
) : (List<DisplayItem?>) -> Unit {
    override fun invoke(fieldItems: List<DisplayItem?>) {
        // An empty list shows the empty state view and hides the list; the list is still submitted
        // so that the adapter drops any old rows.
        val shouldShow = fieldItems.isNotEmpty()
        if (shouldShow) {
            fieldsList.visibility = View.VISIBLE
            emptyView.visibility = View.INVISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            fieldsList.visibility = View.INVISIBLE
        }
        fragment.adapter.submitList(fieldItems)
    }
}

class SelectAllButtonListener(
    private val selectAllButton: ExtendedFloatingActionButton,
    private val fragment: FieldsFragment
) : ResultCallback {
    /**
     * Called per row with the row's new checked state. Checking adds the id only if it is absent,
     * so selectedFieldIds holds no duplicates, and switches the button to deselect. Unchecking
     * removes the id and, once selectedCount reports zero, restores the select-all label and icon.
     * For example, with [a, b] selected, unchecking b leaves [a] and the label stays on deselect.
     */
    override fun onResult(fieldId: String, result: Boolean) {
        if (result) {
            selectAllButton.text = fragment.getString(R.string.IWP_DESELECT_ALL)
            selectAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_grey, 0, 0, 0)
            val checkedFieldIds = fragment.viewModel.selectedFieldIds
            if (!checkedFieldIds.value.contains(fieldId)) {
                checkedFieldIds.value = checkedFieldIds.value + fieldId
            }
        } else {
            val checkedFieldIds = fragment.viewModel.selectedFieldIds
            if (checkedFieldIds.value.contains(fieldId)) {
                checkedFieldIds.value = checkedFieldIds.value - fieldId
            }
            if (fragment.viewModel.selectedCount() == 0) {
                selectAllButton.text = fragment.getString(R.string.SELECT_ALL)
                selectAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checkmark_colors_white_avg, 0, 0, 0)
            }
        }
    }
}
