/*
 * Shows a bottom sheet where the user picks one boundary from a searchable list loaded by
 * FilterViewModel. onCreate creates the view model, seeds its filters from the fragment arguments
 * and starts the fetch on the IO dispatcher. onCreateView wires the adapter, the search box and
 * the archived chip so that they write into the view model. Two collectors run while the fragment
 * is STARTED. One mirrors the stored archived filter onto the chip. The other pushes each new
 * boundary list into the adapter and scrolls to the selected row. Every button only dismisses,
 * because a tapped row is already written into clientFilter.
 */
package setuptab.landfields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import app.dispatch2.scrollToTop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui2.DismissibleBottomSheet
import app.handlers.MyOperationViewModelFactory

class SetupTabSelectBoundaryFragment : DismissibleBottomSheet() {
    lateinit var viewModel: FilterViewModel //ViewModel for fetching boundaries

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Assigned in onCreateView. The row-click callback reads it back, so that callback must only
     * fire after assignment.
     */
    lateinit var adapter: BoundaryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails with ClassCastException if the application object is not a
        // MyOperationApplication.
        val factory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        viewModel = ViewModelProvider(this, factory).get(FilterViewModel::class.java)

        viewModel.apply {
            // Missing arguments or missing keys both leave an empty filter, meaning no boundary is
            // preselected.
            clientFilter = arguments?.getString("boundaryId", "") ?: ""
            farmFilter = arguments?.getString("fieldId", "") ?: ""
        }
        with(viewModel) {
            // Launched in the view model's scope rather than the fragment's, so the fetch is not
            // cancelled when the sheet's view is torn down.
            viewModelScope.launch(dispatcherProvider.io()) {
                fetchBoundaries() // Fetches boundary
            }
        }
    }

    /**
     * This configures how you inflate and update the view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.setup_tab_select_boundary, null)

        val backButtonView by lazy { view.findViewById<MaterialButton>(R.id.select_boundary_back_button) }
        val cancelButtonView by lazy { view.findViewById<MaterialButton>(R.id.select_boundary_cancel_button) }
        val saveButtonView by lazy { view.findViewById<MaterialButton>(R.id.select_boundary_save_button) }
        val boundaryRecyclerView by lazy { view.findViewById<RecyclerView>(R.id.select_boundary_recyclerview) }
        val searchBoundary by lazy { view.findViewById<SearchView>(R.id.select_boundary_search_view) }
        val tabArchivedChip by lazy { view.findViewById<Chip>(R.id.select_boundary_tab_archived_chip) }

        backButtonView.setOnClickListener {
            dismiss()
        }

        cancelButtonView.setOnClickListener {
            dismiss()
        }

        saveButtonView.setOnClickListener {
            dismiss()
        }

        // The current clientFilter marks the initially selected row. Tapping a row stores its id
        // both in the view model, where it survives, and in the adapter, where it drives the
        // highlight.
        adapter = BoundaryAdapter(viewModel.clientFilter) {
            viewModel.clientFilter = it
            adapter.selectedBoundaryId = it
            // A full rebind is needed so that both the previously selected row and the newly
            // selected row redraw.
            adapter.notifyDataSetChanged()
        }
        boundaryRecyclerView.setHasFixedSize(true)
        boundaryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        boundaryRecyclerView.addItemDecoration(
                DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                )
        )
        boundaryRecyclerView.adapter = adapter

        tabArchivedChip.setOnClickListener {
            viewModel.getTabArchivedChip()
        }

        // Clearing the filter changes the list contents, so the list is first scrolled to the top.
        tabArchivedChip.setOnCloseIconClickListener {
            boundaryRecyclerView.scrollToTop(lifecycleScope)
            viewModel.getRemoveFilter("archived")
        }

        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The chip counts as active whenever any stored "archived" filter exists under
                // this screen's key. For example, an empty list unselects the chip and hides its
                // close icon.
                viewModel.filterRepository.observeFilters("setupTabLandFieldDetailsBoundary", "archived")
                    .map { it.isNotEmpty() }
                    .collect { isEnable ->
                        if (isEnable) {
                            tabArchivedChip.setCloseIconVisible(true)
                            tabArchivedChip.isSelected = true
                        } else {
                            tabArchivedChip.setCloseIconVisible(false)
                            tabArchivedChip.isSelected = false
                        }
                    }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filterOptionsState.collect {
                    adapter.boundaries = it.boundaries
                    adapter.notifyDataSetChanged()

                    // This is -1 when no boundary's serverId equals the selection, for example
                    // when clientFilter is empty.
                    val selectedIndex = adapter.boundaries.indexOfFirst {
                        it.serverId == adapter.selectedBoundaryId
                    }
                    boundaryRecyclerView.scrollToPosition(selectedIndex)
                }
            }
        }

        searchBoundary.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // If submit a query, RecyclerView is scroll to first row and show result.
                boundaryRecyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQuery.value = query.orEmpty()
                // Returning false lets SearchView run its default submit handling. The query is
                // already stored in the line above.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // If typing in EditText, RecyclerView is scroll to first row.
                boundaryRecyclerView.scrollToTop(lifecycleScope)
                // Every keystroke updates searchQuery, so the list filters live. Submit then
                // writes the same final text again.
                viewModel.searchQuery.value = newText.orEmpty()
                return false
            }
        })
        return view
    }
}
