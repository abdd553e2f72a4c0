/*
 * Shows a fixed set of four work types as a searchable checkbox list, with ticked types stored as
 * filters under the scope and type given in the arguments. onCreate puts both arguments on the
 * view model. onCreateView then combines the stored filters for that scope and type with the query
 * flow, maps the work types to rows on the default dispatcher and submits them to the adapter
 * while the view is alive. Toggling a row inserts or deletes its filter on the IO dispatcher.
 */
package app.filter.worktype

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
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import machine.status.WorkType

public class WorkTypeFilterFragment : Fragment() {
    private companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreate; QueryTextListener and the adapter callback reach it through this fragment.
     */
    private lateinit var viewModel: WorkTypeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing scope or type makes requireNotNull throw IllegalArgumentException, so the
        // fragment cannot start without them.
        val filterScope = requireNotNull(requireArguments().getString("work type filter scope bundle key")) {
            "Filter scope must be provided!"
        }
        val filter: String? = requireArguments().getString("work type filter type bundle key")
        val filterType = requireNotNull(filter) {
            "Filter type must be provided!"
        }

        val application = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        // May return a view model kept from an earlier instance, so scope and type are reassigned
        // here each time.
        viewModel = ViewModelProvider(this, viewModelFactory)[WorkTypeFilterViewModel::class.java]

        // initialize ViewModel
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = layoutInflater.inflate(R.layout.filter_work_type_fragment, container)
        val recycler: RecyclerView = root.findViewById(R.id.filter_work_type_content)
        val search: SearchView = root.findViewById(R.id.filter_work_type_list_search)
        // The listener holds the recycler and this fragment so each text change can call
        // scrollToTop and set queryFlow.
        search.setOnQueryTextListener(QueryTextListener(recycler, this))
        with(recycler) {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            // listen to item selection
            val adapter = WorkTypeFilterAdapter { workTypeFilter, applied ->
                if (applied) {
                    // insert applied filter when user selects it
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                        // A tick stores the work type's workName as the filter key, the same key
                        // the rows are matched against.
                        viewModel.filterRepository.insertFilters(
                            viewModel.filterScope,
                            viewModel.filterType,
                            workTypeFilter
                        )
                    }
                } else {
                    // delete applied filter when user unselects it
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                        // An untick deletes just that key, wrapped in a one-element list.
                        viewModel.filterRepository.deleteFilters(
                            viewModel.filterScope,
                            viewModel.filterType,
                            listOf(workTypeFilter)
                        )
                    }
                }
            }

            // Only these four types are listed, in this order; the rows are not sorted.
            val list = listOf(
                WorkType.APPLICATION,
                WorkType.HARVEST,
                WorkType.SEEDING,
                WorkType.TILLAGE
            )

            // combine emits once both flows have a value; queryFlow starts empty, so the first
            // rows follow the first stored-filter list.
            combine(
                viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType),
                viewModel.queryFlow,
            ) { appliedFilters, query ->
                // one item per work type, narrowed down by the search query
                val mapped = list.map { workType ->
                    FilterItem(getString(workType.stringRes), workType.workName, appliedFilters.any { it.filterKey == workType.workName })
                }

                // Matching is case-sensitive on the trimmed query, so a label Harvest matches
                // "Harv" but not "harv". A query of only spaces trims to empty, which every label
                // contains.
                if (query.isNullOrEmpty()) mapped else
                    mapped.filter { model -> query.trim() in model.displayString }
            }.flowOn(viewModel.dispatcherProvider.defaultDispatcher())
                .cancellable()
                .asLiveData()
                .observe(viewLifecycleOwner) { items ->
                    // post change to adapter
                    adapter.submitList(items)
                }


            // setup adapter
            this.adapter = adapter
        }
        return root
    }

    /**
     * Both callbacks return false so SearchView keeps its default handling; null text becomes
     * empty, which shows all four rows.
     */
    private class QueryTextListener(
        private val recyclerView: RecyclerView,
        private val fragment: WorkTypeFilterFragment
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            with(fragment) {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.queryFlow.value = query ?: ""
            }
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            with(fragment) {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.queryFlow.value = newText ?: ""
            }
            return false
        }
    }
}
