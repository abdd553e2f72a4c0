/*
 * Shows a searchable, checkable list of clients for one filter scope and type, backed by
 * ClientFilterViewModel. onCreate reads the required bundle arguments into the view model, so it
 * must run before onCreateView, which builds the flows from those values. Repository flows of
 * clients, farms, fields and filters are combined with the search query into FilterItem lists. A
 * placeholder list is merged in ahead of them, and the result goes to ClientFilterAdapter through
 * LiveData. Checking or unchecking a row calls back into the view model's select and deselect
 * methods.
 */
package app.clientfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration as q_2
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import androidx.lifecycle.viewModelScope
import app.model.FieldEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf as g_2
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ClientFilterFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var viewModel: ClientFilterViewModel

    /**
     * Each query edit or submit scrolls the list back to the top and pushes the text into
     * viewModel.searchQuery, which feeds the combine below. A null text becomes an empty string.
     */
    private class SearchQueryListener(
        val recycler: RecyclerView,
        val fragment: ClientFilterFragment
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(newText: String?): Boolean {

            // Reset the list position before applying the new query
            recycler.scrollToTop(fragment.lifecycleScope)
            fragment.viewModel.searchQuery.value = newText.orEmpty()
            // Returning false leaves the SearchView's own default handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            recycler.scrollToTop(fragment.lifecycleScope)
            fragment.viewModel.searchQuery.value = newText.orEmpty()
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without a bundle. A missing scope or
        // type ends in IllegalArgumentException, while the archived filter key may be absent and
        // stays null.
        val filterScope: String = requireArguments().getString("client filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")

        val filterType: String = requireArguments().getString("client filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")

        val filter = requireArguments().getString("client filter archived type key")
        // The view model is scoped to this fragment and can outlive it across configuration
        // changes, so the three values below are written again on every onCreate.
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(
                requireContext().applicationContext as MyOperationApplication
            )
        ).get(ClientFilterViewModel::class.java)

        viewModel.apply {
            this.filterScope = filterScope
            this.filterType = filterType
            this.pendingFilter = filter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.filter_client_fragment, container)

        val filterClientList = view.findViewById<RecyclerView>(R.id.filter_client_content)
        view.findViewById<SearchView>(R.id.filter_client_list_search)
            .setOnQueryTextListener(SearchQueryListener(filterClientList, this))

        with(filterClientList) {
            setHasFixedSize(true)
            addItemDecoration(
                q_2(
                    requireContext(),
                    1
                )
            )
        }

        // A checked box runs selectClient and an unchecked one runs deselectClient, each on the
        // view model's io dispatcher.
        val adapter = ClientFilterAdapter { clientId, checkedStatus ->
            if (checkedStatus) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { viewModel.selectClient(clientId) }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { viewModel.deselectClient(clientId) }
            }
        }

        // Twenty null entries, which ClientFilterAdapter draws as skeleton rows until the combined
        // flow delivers real items.
        val skeletonEntries = g_2((1..20).map { null })

        // The org id is read once, when the view is created. A later org change does not re-query
        // these flows until the view is rebuilt.
        val orgId = viewModel.application.currentOrg.id
        val clientList = viewModel.clientRepository.observeClients(orgId)
        val farms = viewModel.farmRepository.observeFarms(orgId)
        val fields = viewModel.fieldsRepository.fieldDao.observeItems(orgId) as Flow<List<FieldEntity>>

        // combine emits only after all four sources have emitted at least once, then again on any
        // change. A null pendingFilter is queried as an empty string.
        val archivedFilterItems = combine(
            clientList,
            farms,
            fields,
            viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.pendingFilter ?: ""),
            FilteredClientNamesCombiner()::combine
        )

        // Built from skeletonEntries, the archived items, the filters for filterType and the
        // search query, collected on the io dispatcher and exposed as LiveData.
        val filterItems = merge(
                skeletonEntries,
                    combine(
                        archivedFilterItems,
                        viewModel.filterRepository.observeFilters(
                            viewModel.filterScope,
                            viewModel.filterType
                        ),
                        viewModel.searchQuery,
                        ClientFiltersCombiner()::combine
                    ).distinctUntilChanged()
        ).flowOn(viewModel.dispatcherProvider.io()).asLiveData()

        // Observing with viewLifecycleOwner stops submitList calls once the view is destroyed.
        // distinctUntilChanged keeps an equal recomputed list from being resubmitted, and flowOn
        // runs the repository and combiner work on io while LiveData delivers to the main thread.
        filterItems.observe(
            viewLifecycleOwner
        ) { items -> adapter.submitList(items) }

        filterClientList.adapter = adapter
        return view
    }
}
