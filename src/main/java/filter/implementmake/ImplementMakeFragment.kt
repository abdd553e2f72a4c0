/*
 * Shows a searchable checkbox list of makes for one filter scope and type. onCreate reads the
 * scope and type from the arguments and stores them on the view model, and onCreateView then uses
 * them when observing the applied filters. The shown list joins three sources: makes of the
 * current organization's machines and implements, the stored filters and the search text.
 * ImplementMakeFilterCombiner combines them and the result goes to the adapter. Checking or
 * unchecking a row launches a select or deselect action on the view model's io dispatcher.
 */
package filter.implementmake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Fragment acts as a container for the scrolling list of implement makes
 */
class ImplementMakeFragment : Fragment() {
    /**
     * [ImplementMakeFilterViewModel] associated with the view
     */
    private lateinit var viewModel: ImplementMakeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment has no arguments, and a missing scope or type
        // key ends in IllegalArgumentException instead.
        val filterScopeBundle = requireArguments().getString("implement make filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")

        val filterTypeBundle = requireArguments().getString("implement make filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")

        val factory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        // Scope and type are written on every onCreate, even when the provider returns a view
        // model kept from before a configuration change, and they must be set before onCreateView
        // reads them.
        viewModel = ViewModelProvider(this, factory)[ImplementMakeFilterViewModel::class.java]
            .also {
                it.filterScope = filterScopeBundle
                it.filterType = filterTypeBundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.filter_implement_make_fragment, container)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filter_implement_make_content)

        // Initialize SearchView
        val searchView = view.findViewById<SearchView>(R.id.filter_implement_make_list_search)
        // Add search functionality to the SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Each keystroke jumps the list to its top and pushes the text, with null turned into
            // an empty string, into selectedMakesState, which feeds the combined flow. Returning
            // false keeps the SearchView's default handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.selectedMakesState.value = newText.orEmpty()
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.selectedMakesState.value = query.orEmpty()
                return false
            }
        })

        // Configure recycler view styling
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Setup adapter for list items
        val adapter = ImplementMakeAdapter { implementMake, checked ->
            // Update filters based on check box state
            when {
                // The work runs in viewModelScope, so it is not cancelled when the fragment's view
                // is destroyed. Each action object is built and then invoked once.
                checked -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    SelectImplementMakeAction(viewModel, implementMake)()
                }
                else -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    DeselectImplementMakeAction(viewModel, implementMake)()
                }
            }
        }

        // distinctUntilChanged lets each org id through only when it changes, and flatMapLatest
        // drops the previous org's DAO queries. Machine and implement makes are joined and
        // deduplicated, so [A, B] and [B, C] give [A, B, C]. The final flow is computed on the
        // default dispatcher and skips any list equal to the last one.
        val application = viewModel.application

        // Makes of machines and implements of the current organization
        @OptIn(ExperimentalCoroutinesApi::class)
        val allMakesFlow = combine(
            application.currentOrgFlow.map { it.id }.distinctUntilChanged().flatMapLatest { orgId ->
                viewModel.machinesRepository.machineDao.observeMachineBrand(orgId) as Flow<List<String>>
            },
            application.currentOrgFlow.map { it.id }.distinctUntilChanged().flatMapLatest { orgId ->
                viewModel.implementRepository.implementDao.observeImplementMakes(orgId)!!
            }
        ) { machines, implements -> (machines + implements).distinct() }

        // Combine implement makes, applied filters and search text
        combine(
            allMakesFlow,
            viewModel.filterRepository.observeFilters(
                viewModel.filterScope,
                viewModel.filterType
            ),
            viewModel.selectedMakesState
        ) { makes, filters, filterText ->
            // Nothing is emitted until every source has emitted once.
            ImplementMakeFilterCombiner(viewModel)(makes, filters, filterText)
        }
            .flowOn(viewModel.dispatcherProvider.default())
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) {
                // submitList diffs against the list already shown, and observation ends with the
                // view lifecycle rather than the fragment's.
                adapter.submitList(it)
            }

        recyclerView.adapter = adapter
        return view
    }

    private companion object {
        private const val DEFAULT_FLAG = 0
    }
}
