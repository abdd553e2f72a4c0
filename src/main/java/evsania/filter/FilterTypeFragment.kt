/*
 * Shows a searchable, checkable list of filter entries for one filter scope and type. onCreate
 * reads the scope and type from the arguments and stores them on the view model. onCreateView then
 * builds a stream from three inputs: organisation-dependent values from the chemical data source,
 * the stored filters and the search query. The search view's listener feeds the query into the
 * view model, and checkbox changes launch select or deselect actions on the IO dispatcher.
 */
package evsania.filter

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
import app.dispatch2.scrollToTop
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class FilterTypeFragment : Fragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Assigned in onCreate; the query listener and onCreateView both need it to be set first.
     */
    private lateinit var viewModel: EvsaNiaFilterViewModel

    class SearchQueryListener(private val view: RecyclerView, private val fragment: FilterTypeFragment) :
        SearchView.OnQueryTextListener {
        /**
         * Scrolls to the top before changing the query so the refiltered list is seen from its
         * start; a null query becomes an empty string.
         */
        override fun onQueryTextChange(query: String?): Boolean {
            view.scrollToTop(fragment.lifecycleScope)
            fragment.viewModel.searchQuery.value = query ?: ""
            // Returning false leaves the search view's default handling in place.
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            view.scrollToTop(fragment.lifecycleScope)
            fragment.viewModel.searchQuery.value = query ?: ""
            return false
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing scope or type fails fast with IllegalArgumentException, since the stream
        // cannot be built without both.
        val filterScope = requireArguments().getString("chemical type filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("chemical type filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        requireArguments().getString("chemical type filter archived type key")

        val application = requireContext().applicationContext as MyOperationApplication
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application)).get(EvsaNiaFilterViewModel::class.java)
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            R.layout.filter_type_fragment, container
        )
        val listView = view.findViewById<RecyclerView>(R.id.filter_type_content)
        view.findViewById<SearchView>(R.id.filter_type_list_search)
            .setOnQueryTextListener(SearchQueryListener(listView, this))

        listView.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Each view holder gets this lambda; true selects the type and false deselects it.
        val adapter = FilterTypeAdapter(itemSelectionListener = { type: String, isSelected: Boolean ->
            if (isSelected) {
                // The action runs in the view model's scope on its IO dispatcher, so the work
                // stays off the main thread.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io(), block = { TypeSelectedAction(viewModel, type).execute() })
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io(), block = { TypeDeselectedAction(viewModel, type).execute() })
            }
        })



        // Placeholder rows, shown as skeletons until the real list arrives
        val defaultTypes: List<FilterItem?> = (1..20).map { null }

        // Each distinct organisation id restarts the summary query, and flatMapLatest cancels the
        // query for the previous id.
        viewModel.application.selectedOrgLiveData.run {
            val orgLiveData = asFlow()
            val orgFlow = OrgIdFlow(orgLiveData)
            orgFlow.distinctUntilChanged().flatMapLatest { orgId ->
                viewModel.chemicalRepository.chemicalDao.observeSummaryTotals(orgId, viewModel.filterScope, viewModel.chipSearchKey) as Flow<List<String>>
            }
        }
            .let {
                // A new value from the summaries, the stored filters or the query reruns the
                // combiner with the latest of all three. The upstream work runs on the default
                // dispatcher.
                combine(
                    it,
                    viewModel.filterRepository.observeFilters(
                        viewModel.filterScope,
                        viewModel.filterType
                    ),
                    viewModel.searchQuery,
                    EvsaNiaFilterCombiner(viewModel)::combine
                )
            }
            .flowOn(viewModel.dispatcherProvider.default())
            .distinctUntilChanged()
            .let {
                // The placeholder list is emitted at once, so twenty skeleton rows show until the
                // combined stream delivers its first result.
                merge(
                    flowOf(defaultTypes),
                    it
                )
            }
            .asLiveData()
            .observe(viewLifecycleOwner) {
                // The cast also covers the placeholder list, and the adapter binds its null
                // entries as skeletons.
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(it as List<FilterItem>)
            }

        listView.adapter = adapter

        return view
    }
}
