/*
 * Shows the boundaries of one field in a list, with an archived-filter chip and a search box.
 * onCreate obtains the view model from the app's factory, stores the field id from the arguments
 * in selectedOrgId, and starts SetCurrentFieldCoroutine on the IO dispatcher. onCreateView builds
 * the list and drives the chip's selected state from the archived-filter flow. It also reruns the
 * boundaries query whenever the selected organisation or selectedOrgId changes. viewModel and
 * adapter are lateinit, so SearchQueryListener and other callers must not use them before onCreate
 * and onCreateView have run.
 */
package app.fielddetails.boundaries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.plan.SyncObserver
import app.tankmixcreation.RowClickListener
import app.viewmodel.mapping.LiveDataObserver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FieldDetailsBoundariesTabFragment : Fragment() {

    lateinit var viewModel: FieldDetailsBoundariesTabViewModel
    lateinit var adapter: BoundaryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = requireContext().applicationContext as MyOperationApplication
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(app)
        )[FieldDetailsBoundariesTabViewModel::class.java]

        // A missing arguments bundle and a missing key both give an empty string, so an empty id
        // is passed on rather than null.
        val fieldId = arguments?.getString("fieldId", "") ?: ""
        viewModel.selectedOrgId.value = fieldId

        // This runs in viewModelScope, so the work survives view recreation and is cancelled only
        // when the view model is cleared.
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.io(),
            block = { SetCurrentFieldCoroutine(viewModel, fieldId)() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        val view = inflater.inflate(R.layout.field_details_boundary_tab, null)

        val chip = view.findViewById<Chip>(R.id.field_details_boundary_tab_archived_chip)

        adapter = BoundaryListAdapter()

        val recyclerView = view.findViewById<RecyclerView>(R.id.field_details_boundary_tab_list_content)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        recyclerView.adapter = adapter

        // Wire archived filter
        chip.setOnClickListener(ClickHandler(this, 21))
        chip.setOnCloseIconClickListener(RowClickListener(this, recyclerView, 8))

        // The chip appears selected while the repository reports any archived filter for this tab
        // key. Observing with viewLifecycleOwner stops updates once the view is destroyed.
        ArchivedFilterFlow(
            viewModel.filterRepository
                .observeFilters("setupTabLandFieldDetailsBoundary", "archived")
        )
            .asLiveData()
            .observe(viewLifecycleOwner, SyncObserver(10, ChipSelectionListener(chip)))

        // When no organisation is selected, the org id falls back to an empty string.
        // distinctUntilChanged drops repeated ids, so the query is not rerun for the same org.
        viewModel.application.selectedOrgLiveData
            .asFlow()
            .map { org -> org?.id ?: "" }
            .distinctUntilChanged()
            .combine(viewModel.selectedOrgId) { orgId, query -> orgId to query }.flatMapLatest { (orgId, query) -> BoundariesForFieldCoroutine(viewModel)(orgId, query) }
            .asLiveData()
            .observe(viewLifecycleOwner) { items ->
                adapter.submitList(items)
            }

        // Search text changes go to SearchQueryListener, which scrolls the list up and writes the
        // view model's searchQuery.
        view.findViewById<SearchView>(R.id.field_details_boundary_tab_search)
            .setOnQueryTextListener(SearchQueryListener(recyclerView, this))

        return view
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
