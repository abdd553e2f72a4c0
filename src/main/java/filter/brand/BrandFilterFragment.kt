/*
 * Screen that lists the brands of the selected organization with checkboxes. Search text narrows
 * the list, and checking or unchecking a brand adds or removes it as a filter. Arguments supply
 * the filter scope and type, which are set on the fragment-scoped view model in onCreate before
 * onCreateView builds its flows. Brand names, applied filters and the search query are combined
 * into FilterItem rows. These rows follow an initial list of placeholder rows into the adapter.
 */
package filter.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import app.dispatch2.scrollToTop
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class BrandFilterFragment : Fragment() {

    lateinit var viewModel: VarietyBrandFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both scope and type must be present in the arguments; a missing value throws here.
        // requireArguments also throws if no bundle was set.
        val filterScope: String = requireArguments().getString("brand filter scope bundle key") ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType: String = requireArguments().getString("brand filter type bundle key") ?: throw IllegalArgumentException("Filter type must be provided!")
        requireArguments().getString("brand filter archived type key")

        val application = requireContext().applicationContext as MyOperationApplication
        // The view model is scoped to this fragment, and its scope and type are set here so they
        // are ready before onCreateView reads them.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application)).get(VarietyBrandFilterViewModel::class.java).apply {
            this.filterScope = filterScope
            this.filterType = filterType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = layoutInflater.inflate(R.layout.filter_brand_fragment, container)

        val contentView = rootView.findViewById<RecyclerView>(R.id.filter_brand_content)
        val searchView = rootView.findViewById<SearchView>(R.id.filter_brand_list_search)
        searchView.setOnQueryTextListener(BrandSearchListener(contentView, this))
        contentView.setHasFixedSize(true)
        contentView.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        // Each toggle launches its update in viewModelScope on the IO dispatcher, so the write
        // continues after the view is destroyed and is cancelled only when the view model is
        // cleared.
        val adapter = BrandFilterAdapter(selectionListener = { brand, addToFilter ->
            if (addToFilter) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    BrandSelectedUpdate(viewModel, brand).select()
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    BrandDeselectedUpdate(viewModel, brand).deselect()
                }
            }
        })
        // OrgIdFlow drops null organizations, and distinctUntilChanged skips repeated ids.
        // transformLatest cancels the previous org's brand query when a new id arrives, so only
        // the current org's brands are emitted.
        val brandFilters = OrgIdFlow(viewModel.application.selectedOrgLiveData.asFlow())
                .distinctUntilChanged()
                .transformLatest { orgId -> BrandFiltersCollector(viewModel).invoke(this, orgId) }
        val appliedFilters = viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
        // combine emits only after brands, applied filters and the query have each emitted once,
        // then again on any change, with the work done on the default dispatcher. For example,
        // query "ph" keeps "Alpha" but drops "Beta", and Alpha is marked applied if a filter has
        // filterKey "Alpha".
        val filterItems = combine(brandFilters, appliedFilters, viewModel.searchQuery) { brands, filters, query ->
            brands.filter { it.contains(query, ignoreCase = true) }
                    .map { brand -> FilterItem(displayString = brand, filterString = brand, applied = filters.any { it.filterKey == brand }) }
        }
                .flowOn(viewModel.dispatcherProvider.default())
                .distinctUntilChanged()

        // Skeleton placeholders shown until the brand list is loaded
        val placeholders: List<FilterItem?> = (1..20).map { null }
        // The 20 null placeholders are emitted as soon as collection starts, and each later list
        // from filterItems replaces the current one. Observing with viewLifecycleOwner ties
        // adapter updates to the view rather than the fragment.
        merge(flowOf(placeholders), filterItems)
                .asLiveData()
                .observe(viewLifecycleOwner, AdapterUpdater(adapter))

        contentView.adapter = adapter
        return rootView
    }

    /**
     * Both callbacks scroll the list to the top and store the text in the view model's
     * searchQuery, with null stored as empty, and that value feeds the combine in onCreateView.
     * Returning false leaves SearchView's default handling in place.
     */
    class BrandSearchListener(
            private val recycler: RecyclerView,
            private val fragment: BrandFilterFragment
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            recycler.let { it.scrollToTop(fragment.lifecycleScope) }
            fragment.viewModel.searchQuery.value = newText ?: ""
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            recycler.let { it.scrollToTop(fragment.lifecycleScope) }
            fragment.viewModel.searchQuery.value = query ?: ""
            return false
        }

    }

    /**
     * Used as the LiveData observer. submitList diffs each new list against the current one with
     * FilterItemDiffCallback.
     */
    private class AdapterUpdater(private val adapter: BrandFilterAdapter) : (List<FilterItem?>) -> Unit {
        override fun invoke(newList: List<FilterItem?>) {
            adapter.submitList(newList)
        }
    }
}
