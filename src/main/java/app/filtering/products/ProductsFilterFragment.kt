/*
 * Shows a searchable checklist of product names for one filter scope and type, where each checkbox
 * saves or removes a filter through the view model's repository. onCreate reads scope and type
 * from the arguments into the view model, and onCreateView reads them back when it builds its
 * flows and callbacks. Three sources are combined: names from the selected organization's work
 * records, the saved filters and the search query. They produce a sorted FilterItem list in which
 * an entry is marked applied when a saved filter key matches it. A placeholder list of nulls is
 * merged in so the adapter shows skeleton rows until real data arrives.
 */
package app.filtering.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.chemicalbrand.RowUtils
import app.dispatch2.scrollToTop
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import app.repository.ActivityNameMapper
import app.resources.ResourceLookup
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ProductsFilterFragment : Fragment() {
    /**
     * Assigned in onCreate, so it is set before onCreateView uses it.
     */
    private lateinit var viewModel: ProductsFilterViewModel
    private lateinit var adapter: ProductsFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing scope or type key ends fragment creation with an exception.
        val filterScope = requireArguments().getString("products filter scope bundle key")
                ?: throw IllegalArgumentException("Filter scope must be provided!")

        val filterType = requireArguments().getString("products filter type bundle key")
                ?: throw IllegalArgumentException("Filter type must be provided!")

        val filterArchivedType = requireArguments().getString("products filter archived type key")

        // The cast throws unless the application class is MyOperationApplication.
        val app = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(app)
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ProductsFilterViewModel::class.java)

        // Stored on the view model because the checkbox callback and the flows read them from
        // there rather than from the arguments.
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = layoutInflater.inflate(R.layout.filter_products_fragment, container, false)

        val contentRecyclerView = root.findViewById<RecyclerView>(R.id.filter_products_content)!!
        root.findViewById<SearchView>(R.id.filter_products_list_search)
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Make sure we scroll back to the top of the page whenever there's a new text change!
                        contentRecyclerView.scrollToTop(lifecycleScope)
                        viewModel.searchQuery.value = newText ?: ""
                        // Returning false keeps the SearchView's default handling.
                        return false
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // Make sure we scroll back to the top of the page whenever there's a new text change!
                        contentRecyclerView.scrollToTop(lifecycleScope)
                        viewModel.searchQuery.value = query ?: ""
                        return false
                    }
                })

        contentRecyclerView.setHasFixedSize(true)
        contentRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Writes run on the view model's scope with the IO dispatcher, off the main thread and
        // outside the view lifecycle. Checking inserts the name and unchecking deletes it, wrapped
        // in a one-element list.
        adapter = ProductsFilterAdapter { productName: String, isChecked: Boolean ->
            if (isChecked) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.ioDispatcher()) {
                    val filterScope = viewModel.filterScope
                    val filterType = viewModel.filterType
                    viewModel.filterRepository.insertFilters(filterScope, filterType, productName)
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.ioDispatcher()) {
                    val filterScope = viewModel.filterScope
                    val filterType = viewModel.filterType
                    viewModel.filterRepository.deleteFilters(filterScope, filterType, listOf(productName))
                }
            }
        }
        contentRecyclerView.adapter = adapter

        // Make sure that every time the org ID changes we refresh our underlying data and apply our filters, if any!
        val tankMixesFlow = viewModel.application.selectedOrgLiveData.asFlow()
                .mapNotNull { it?.id }
                .distinctUntilChanged()
                .flatMapLatest {
                    // flatMapLatest stops observing the previous organization when a new distinct
                    // id arrives. The query id is read from currentOrg, not taken from the emitted
                    // value.
                    val orgId = viewModel.application.currentOrg.id
                    val filterScope = viewModel.filterScope
                    viewModel.lorneTroRepository.lorneTroDao.observeWork(orgId).map(
                            ActivityNameMapper<Any, Any>()::apply
                    ).asFlow()
                }

        val filterScope = viewModel.filterScope
        val filterType = viewModel.filterType
        // The checkbox callback writes to the same scope and type, so each toggle re-emits here
        // and the rows are rebuilt with the new applied state.
        val filtersFlow = viewModel.filterRepository.observeFilters(filterScope, filterType)

        // combine waits for one value from each of the three flows, then recomputes on any change.
        // The match is a case-insensitive substring test, so an empty query keeps every name, and
        // query "an" keeps "Banana" but drops "Apple". Because of flowOn this work runs on the
        // default dispatcher, and distinctUntilChanged drops a result equal to the last one.
        val liveData = combine(tankMixesFlow, filtersFlow, viewModel.searchQuery) { tankMixes: List<String>, filters, searchQuery: String ->
            tankMixes.filter { it.contains(searchQuery, ignoreCase = true) }
                    .map {
                        val productId = ResourceLookup.findString(
                                viewModel.application,
                                it
                        )
                        // For each crop key, determine whether it has already been selected
                        (productId to filters.any { customSelection -> customSelection.filterKey == productId })
                    }
                    .fold(ArrayList<FilterItem>(), { formattedItems, (productId: String, alreadyApplied: Boolean) ->
                        RowUtils.addEntry(productId, productId, alreadyApplied, formattedItems)
                        // The same ArrayList is passed through every step, so entries must be
                        // appended inside RowUtils.addEntry. The final sortedBy compares display
                        // strings case-sensitively, so "Zinc" sorts before "apple".
                        formattedItems
                    })
                    .sortedBy { it.displayString }
        }
                .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
                .distinctUntilChanged()


        // Placeholder entries shown as skeleton rows until the real data arrives
        val firstFlow = listOf((1..20).map { null }).asFlow()

        // firstFlow emits one list of twenty nulls, which the adapter shows as skeleton rows until a
        // real list arrives.
        val mergedLiveData = merge(firstFlow, liveData).asLiveData()
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed,
        // and each list, placeholder or real, is handed to the adapter for diffing.
        mergedLiveData.observe(viewLifecycleOwner, { products -> adapter.submitList(products) })

        return root
    }


    companion object {
        const val NO_FLAGS = 0
    }
}
