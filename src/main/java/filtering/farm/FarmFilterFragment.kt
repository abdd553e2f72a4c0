/*
 * Shows the current org's farms as a checkable, searchable list and writes each check change
 * straight to the filter repository. onCreate must run first, because onCreateView reads the scope
 * and type it stores on the view model. The list combines three flows: the org's farms, the stored
 * filters for that scope and type, and the search text. Each combined result goes to the adapter
 * while the view is alive. A row's checked state comes from the stored filters, not from the click
 * itself.
 */
package filtering.farm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.filter.crop.CropAdapter
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Farm picker of the filter dialog: the farms of the current org, checked when a stored filter
 * holds their id. Scope and type arguments are required.
 */
class FarmFilterFragment : Fragment() {
    companion object {
        @JvmField
        val STABLE: Int = 0
    }

    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FarmFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing scope or type throws IllegalArgumentException, and missing arguments as a
        // whole make requireArguments throw IllegalStateException.
        val scope = requireArguments().getString("farm filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val type = requireArguments().getString("farm filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        val application = requireContext().applicationContext as MyOperationApplication
        // Scoped to this fragment, so the same instance survives recreation, and scope and type
        // are reassigned on every onCreate.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application))[FarmFilterViewModel::class.java]
        viewModel.filterScope = scope
        viewModel.filterType = type
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.filter_farm_fragment, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filter_farm_content)
        view.findViewById<SearchView>(R.id.filter_farm_list_search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query becomes "", which every name contains, so clearing the search shows
                // all farms.
                viewModel.searchText.value = newText ?: ""
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchText.value = query ?: ""
                return false
            }
        })
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        val adapter = CropAdapter { farmId, isChecked ->
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                if (isChecked) {
                    viewModel.filterRepository.insertFilters(viewModel.filterScope, viewModel.filterType, farmId)
                } else {
                    viewModel.filterRepository.deleteFilters(viewModel.filterScope, viewModel.filterType, listOf(farmId))
                }
            }
        }
        // Orgs without an id are skipped, re-emitting the same org does not restart observation,
        // and switching org cancels the previous farms observer.
        val farms = viewModel.application.currentOrgFlow().mapNotNull { it.id }.distinctUntilChanged()
            .flatMapLatest { orgId -> viewModel.farmRepository.observeFarms(orgId) }
        // combine emits only after all three flows have emitted once. sortedBy compares names
        // case-sensitively, so with search "a" both "Beta" and "alpha" match and "Beta" is listed
        // first.
        val applied = viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
        // Archived farms are left out; the list is sorted by name and matched case-insensitively.
        combine(farms, applied, viewModel.searchText) { farmList, filters, searchText ->
            farmList.filter { !it.isArchived && it.name.contains(searchText, true) }
                .sortedBy { it.name }
                .map { farm -> FilterItem(farm.name, farm.id, filters.any { it.filterKey == farm.id }) }
        }
            .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { items -> adapter.submitList(items) }
        recyclerView.adapter = adapter
        return view
    }
}
