/*
 * Shows the current organization's machine entries as a sorted, searchable checkbox list, with
 * ticked entries stored as filters under the scope and type given in the arguments. onCreate reads
 * both arguments onto the view model. onCreateView wires three parts: the search box, an adapter
 * whose toggles insert or delete a filter on the IO dispatcher, and a combined flow of entries,
 * stored filters and query. That flow rebuilds the rows on the default dispatcher and hands them
 * to the adapter through LiveData tied to the view's lifecycle.
 */
package app.filter.machinemodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.filter2.FilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.resources.ResourceLookup.findString as getStringResourceByAPIKey
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory

class MachineModelFilterFragment : Fragment() {
    lateinit var viewModel: MachineModelFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException with this message when the caller leaves
        // out the argument.
        val filterScope = requireNotNull(
            requireArguments().getString(
                ARG_FILTER_SCOPE
            )
        ) { "Filter scope must be provided!" }
        val filterType = requireNotNull(
            requireArguments().getString(
                ARG_FILTER_TYPE
            )
        ) { "Filter type must be provided!" }
        val app = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(app)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MachineModelFilterViewModel::class.java)
        // Assigned on every onCreate, because the provider may return the view model kept from an
        // earlier fragment instance.
        viewModel.apply {
            this.filterScope = filterScope
            this.filterType = filterType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.filter_machine_model_fragment, container)

        view.findViewById<RecyclerView>(R.id.filter_machine_model_content).apply {
            view.findViewById<SearchView>(R.id.filter_machine_model_list_search)
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // A null query becomes an empty string, so the blank-query branch below shows
                    // every row.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        scrollToTop(this@MachineModelFilterFragment.lifecycleScope)
                        viewModel.searchQuery.value = query ?: ""
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        scrollToTop(this@MachineModelFilterFragment.lifecycleScope)
                        viewModel.searchQuery.value = newText ?: ""
                        return false
                    }
                })
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

            // applied true inserts the row's key under the scope and type, and false deletes that
            // single key; both run in the view model scope on IO.
            val adapter = MachineModelAdapter { name, applied ->
                if (applied) {
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                        viewModel.filterRepository.insertFilters(
                            viewModel.filterScope,
                            viewModel.filterType,
                            name
                        )
                    }
                } else {
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                        viewModel.filterRepository.deleteFilters(
                            viewModel.filterScope,
                            viewModel.filterType,
                            listOf(name)
                        )
                    }
                }
            }
            // Null org ids are dropped and repeats ignored; flatMapLatest drops the previous org's
            // observeMachineYear query when the org changes.
            val machineModelFlow =
                viewModel.application.currentOrgFlow()
                    .mapNotNull { org -> org.id }
                    .distinctUntilChanged()
                    .flatMapLatest { orgId ->
                        viewModel.machinesRepository.machineDao.observeMachineYear(orgId) as Flow<List<String?>>
                    }
            // A row counts as applied when any stored filterKey equals its key.
            val filtersFlow =
                viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
            // A null entry becomes the key OTHER, which is used for the label lookup, the row key
            // and the filter match, so ticking it stores OTHER. combine waits for one value from
            // each flow.
            combine(machineModelFlow, filtersFlow, viewModel.searchQuery) { machineModels, filters, searchQuery ->
                machineModels.map { machineModel ->
                    FilterItem(
                        getStringResourceByAPIKey(viewModel.application, machineModel ?: "OTHER"),
                        machineModel ?: "OTHER",
                        filters.any { filter -> filter.filterKey == (machineModel ?: "OTHER") }
                    )
                }.sortedBy { it.displayString }
                    .filter {
                        // Rows are sorted by label before filtering. A blank query such as three
                        // spaces keeps them all; otherwise the label must contain the query
                        // ignoring case, so "ab" matches "Cab 4".
                        if (searchQuery.isBlank()) {
                            true
                        } else {
                            it.displayString.contains(
                                searchQuery,
                                ignoreCase = true
                            )
                        }
                    }
            }
                .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner) { models ->
                    adapter.submitList(models)
                }
            // LiveData delivers only once the view lifecycle is started, by which time this
            // adapter is attached.
            this.setAdapter(adapter)
        }
        return view
    }

    companion object {
        /**
         * These keys must match those the caller puts in the arguments bundle.
         */
        private const val ARG_FILTER_SCOPE = "machine model filter scope bundle key"
        private const val ARG_FILTER_TYPE = "machine model filter type bundle key"
    }
}
