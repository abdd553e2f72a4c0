/*
 * Shows a searchable list of fertilizer brands, with each row's checked state taken from the
 * stored applied filters. onCreate reads the filter scope and type from the arguments and gives
 * them to the view model. onCreateView then combines three things: the brands derived from the
 * selected org, the applied filters for that scope and type, and the search query. The result
 * becomes filter items for the adapter. Checking or unchecking a row launches BrandSelectedJob or
 * BrandDeselectedJob on the view model's IO dispatcher.
 */
package fertilizerbrandfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import app.model.AppliedFilterEntity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * The fragment that hosts the UI to filter fertilizer brands.
 */
class FertilizersBrandFilterFragment : Fragment() {

    private lateinit var viewModel: FertilizersBrandFilterViewModel

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there is no bundle, and a missing scope or type string throws
        // IllegalArgumentException. Callers must therefore supply both strings.
        val filterScope = requireArguments().getString("fertilizers brand filter scope bundle key")
                ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("fertilizers brand filter type bundle key")
                ?: throw IllegalArgumentException("Filter type must be provided!")
        requireArguments().getString("fertilizers brand filter archived type key")


        val application = requireContext().applicationContext as MyOperationApplication

        (MyOperationViewModelFactory(application)).run {
            // The view model is scoped to this fragment, so it outlives the view and keeps
            // searchQuery across view recreation.
            viewModel = ViewModelProvider(this@FertilizersBrandFilterFragment, this).get(FertilizersBrandFilterViewModel::class.java)
        }

        // These must be set here, before onCreateView reads them to query the applied filters.
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView = layoutInflater.inflate(R.layout.filter_fertilizers_brand_fragment, container, false)

        val contentView = rootView.findViewById<RecyclerView>(R.id.filter_fertilizers_brand_content)
        val searchView = rootView.findViewById<SearchView>(R.id.filter_fertilizers_brand_list_search)

        // Both callbacks scroll the list to the top and push the text into searchQuery, which
        // makes combine emit again. A null query becomes an empty string. Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Scroll the parent list to the top
                contentView.scrollToTop(this@FertilizersBrandFilterFragment.lifecycleScope)
                viewModel.searchQuery.value = query ?: ""
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Scroll the parent list to the top
                contentView.scrollToTop(this@FertilizersBrandFilterFragment.lifecycleScope)
                viewModel.searchQuery.value = newText ?: ""
                return false
            }

        });

        contentView.setHasFixedSize(true);
        contentView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        val itemSelectedListener: (String, Boolean) -> Unit = { crop, isSelected ->
            if (isSelected) {
                // The job runs in viewModelScope, not the fragment's scope, so it keeps running
                // even if the view is destroyed mid-toggle.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { BrandSelectedJob(viewModel, crop)() }

            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { BrandDeselectedJob(viewModel, crop)() }

            }
        }

        val adapter = FertilizerBrandAdapter(itemSelectedListener)

        val currentOrgFlow = viewModel.application.selectedOrgLiveData.asFlow()
        val brandNameFlow = BrandNameFlow(currentOrgFlow)
        // distinctUntilChanged drops repeated values from the org-derived flow. transformLatest
        // cancels the running BrandFiltersFlatMapLatest work for an old value as soon as a new one
        // arrives.
        val fertilizersFlow = brandNameFlow.distinctUntilChanged().transformLatest(BrandFiltersFlatMapLatest(viewModel))

        val filterScope = viewModel.filterScope
        val filterType = viewModel.filterType
        val appliedFiltersFlow: Flow<List<AppliedFilterEntity>> = viewModel.filterRepository.observeFilters(filterScope, filterType)

        // The cast requires fertilizersFlow to emit a list of brand strings. BrandSearchFilter
        // then builds the items from the brands, the selected filters and the query.
        val requestFilterApplicator: suspend (Any?, List<AppliedFilterEntity>, String) -> List<app.filter2.FilterItem> =
            { brands, selected, query -> BrandSearchFilter(brands as List<String>, selected, query)() }

        // combine first emits once all three flows have a value, then again on any change. flowOn
        // runs that work on the default dispatcher, and identical item lists are skipped.
        val combined = combine(fertilizersFlow,
                appliedFiltersFlow,
                viewModel.searchQuery,
                requestFilterApplicator)
                .flowOn(viewModel.dispatcherProvider.default())
                .distinctUntilChanged()

        // Twenty empty rows keep the skeleton items visible until the data arrives
        val placeholders = (1..20).map { null }

        // merge emits the 20 nulls at once, so the adapter shows skeleton rows until the first
        // combined list replaces them.
        val combinedLiveData = merge(flowOf(placeholders), combined).asLiveData()

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed while the
        // fragment stays alive.
        combinedLiveData.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        contentView.adapter = adapter

        return rootView
    }

}
