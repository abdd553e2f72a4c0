/*
 * Builds the brand filter screen. Arguments read in onCreate configure the view model, and
 * onCreateView wires a search box, a list and its adapter. Brands for the selected org are
 * combined with the stored selection and the search query on the default dispatcher. Twenty null
 * placeholders show first, then the results, observed for the view's lifetime. Checking or
 * unchecking a row launches a select or deselect coroutine on the IO dispatcher.
 */
package app.chemicalbrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * View for showing all the brands available to be filtered. The list follows the selected
 * org and the search query.
 */
class BrandFilterFragment : Fragment() {

    private lateinit var viewModel:ChemicalBrandFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scope and type are both required, and a missing key stops creation with
        // IllegalArgumentException.
        val filterScope = requireArguments().getString("chemical brand filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("chemical brand filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        requireArguments().getString("chemical brand filter archived type key")
        val myOperationApplication = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(myOperationApplication)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = viewModelProvider[ChemicalBrandFilterViewModel::class.java]
        // These must be set before onCreateView, because the filter flows read filterScope and
        // filterType when they are built.
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.filter_brand_fragment, container)
        val list = view.findViewById<RecyclerView>(R.id.filter_brand_content)
        val listSearch = view.findViewById<SearchView>(R.id.filter_brand_list_search)
        listSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and each keystroke go through the same handler, so results follow the query
            // as it is typed.
            override fun onQueryTextSubmit(query:String?) = onSearchTextChanged(query, list)

            override fun onQueryTextChange(newText: String?) = onSearchTextChanged(newText, list)
        })
        list.setHasFixedSize(true)
        list.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL
            )
        )
        // The callback gets the brand and its new checked state, and each change runs in the view
        // model's scope rather than the view's.
        val chemicalAdapter = BrandFilterAdapter { brand, isSelected ->
            if (isSelected) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    BrandSelectedCoroutine(viewModel, brand)()
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    BrandDeselectedCoroutine(viewModel, brand)()
                }
            }
        }
        // transformLatest cancels the previous org's summaries query when a new org id arrives,
        // and distinctUntilChanged stops a repeated id from restarting it.
        val orgFilters = OrgIdFlow(viewModel.application.selectedOrgLiveData.asFlow())
            .distinctUntilChanged()
            .transformLatest(BrandFlatMapLatest(viewModel))
        // This emits when the brands, the stored selection or the query changes, once each has
        // emitted at least once. Deduplication stops an identical list from being resubmitted.
        val chemicalBrandFilters = combine(
            orgFilters,
            viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType),
            viewModel.searchQuery,
            { brands, selected, query -> ChemicalBrandSearchFilter()(brands as List<String>, selected, query) }
        ).flowOn(viewModel.dispatcherProvider.default()).distinctUntilChanged()
        // Twenty null items are shown as placeholders until the filters arrive.
        val placeholders = (1..20).map { null }
        // The placeholder list shows until the combined flow first emits, and then the real
        // results replace it.
        val filteredChemicals = merge(flowOf(placeholders), chemicalBrandFilters).asLiveData()

        filteredChemicals.observe(viewLifecycleOwner) { chemicalAdapter.submitList(it) }

        list.setAdapter(chemicalAdapter)

        return view
    }

    /**
     * Scrolls to the top and stores the query, with null becoming empty, so the combined flow
     * picks it up. Returning false leaves the SearchView's default handling in place.
     */
    private fun onSearchTextChanged(query:String?, list: RecyclerView): Boolean {
        list.scrollToTop(this.lifecycleScope)
        viewModel.searchQuery.value = query ?: ""
        return false
    }
}
