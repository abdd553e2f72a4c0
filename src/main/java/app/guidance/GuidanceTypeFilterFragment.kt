/*
 * Fragment that shows guidance types as checkable filter rows under a search box. In onCreate its
 * view model takes the scope, the type and an optional pending search from the arguments, and this
 * must happen before the view is built. The list combines the guidance lines for the selected
 * organisation with the stored filters and marks a line as applied when a stored filter key equals
 * it. Ticking or unticking a row inserts or deletes that filter, and the filter flow then emits
 * again and rebuilds the list. Search text is written to the view model's searchQuery.
 */
package app.guidance

import android.os.Bundle
import android.util.Log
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
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.filter2.FilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GuidanceTypeFilterFragment : Fragment() {
    private lateinit var viewModel: GuidanceTypeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(
                requireContext().applicationContext as MyOperationApplication
            )
        )[GuidanceTypeFilterViewModel::class.java].apply {
            // requireNotNull throws IllegalArgumentException with this message when the key is
            // absent, so the fragment cannot start without a scope and a type.
            filterScope =
                requireNotNull(requireArguments().getString("guidance type filter scope bundle key")) {
                    "Filter scope must be provided!"
                }
            filterType =
                requireNotNull(requireArguments().getString("guidance type filter type bundle key")) {
                    "Filter type must be provided!"
                }
            // Unlike scope and type, this value may be null.
            pendingSearch =
                requireArguments().getString("guidance filter archived type key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.filter_guidance_type_fragment, container)
            .also { root ->
                val contentView = root.findViewById<RecyclerView>(R.id.filter_guidance_type_content)
                Log.d("Jordan", "created")
                root.findViewById<SearchView>(R.id.filter_guidance_type_list_search)
                    .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // Each typed change or submit scrolls the list back to the top before
                            // new results arrive; returning false keeps the SearchView's default
                            // handling.
                            contentView.scrollToTop(lifecycleScope)
                            viewModel.searchQuery.value = query.orEmpty()
                            return false
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            contentView.scrollToTop(lifecycleScope)
                            viewModel.searchQuery.value = newText.orEmpty()
                            return false
                        }
                    })
                contentView.setHasFixedSize(true)
                contentView.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    )
                )

                // Writes run on the IO dispatcher in the view model scope, so they are not tied to
                // this view; the checkboxes get their new state only when observeFilters emits.
                val adapter = GuidanceTypeAdapter { guidanceTypeId, checkState ->
                    when (checkState) {
                        true -> viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                            viewModel.filterRepository.insertFilters(
                                viewModel.filterScope,
                                viewModel.filterType,
                                guidanceTypeId
                            )
                        }
                        else -> viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                            viewModel.filterRepository.deleteFilters(
                                viewModel.filterScope,
                                viewModel.filterType,
                                listOf(guidanceTypeId)
                            )
                        }
                    }
                }
                // Combines this flow with the other one through the given transform
                operator fun <T1, T2, R> Flow<T1>.invoke(
                    other: Flow<T2>,
                    transform: suspend (T1, T2) -> R

                ): Flow<R> = combine(other, transform)
                // The guidance line query restarts only when the organisation id changes, and
                // flatMapLatest drops the previous query's flow at that point. The result is
                // combined with the applied filters, so a change on either side rebuilds the whole
                // list.
                viewModel.application.selectedOrgLiveData
                    .asFlow()
                    .map { it.id }
                    .distinctUntilChanged()
                    .flatMapLatest {
                        viewModel.guidanceLineRepository.getGuidanceLines(
                            it,
                            viewModel.filterScope,
                            viewModel.searchFilterType,
                            viewModel.pendingSearch
                        )
                    }.invoke(
                        viewModel.filterRepository.observeFilters(
                            viewModel.filterScope,
                            viewModel.filterType
                        )
                    ) { guidanceTypes, appliedFilters ->
                        guidanceTypes
                            .map<_, FilterItem> {
                                // The same string fills the first two fields; for example, with
                                // stored filter keys A and C, lines A, B and C come out as
                                // applied, not applied and applied.
                                FilterItem(it, it, appliedFilters.any { filter -> filter.filterKey == it })
                            }
                    }
                    .flowOn(viewModel.dispatchers.default())
                    .distinctUntilChanged()
                    .asLiveData()
                    .observe(
                        viewLifecycleOwner,
                        adapter::submitList
                    )
                contentView.adapter = adapter
            }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
