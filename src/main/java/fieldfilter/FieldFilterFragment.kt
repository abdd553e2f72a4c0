/*
 * Shows a searchable list of fields that can be checked on or off as filters. onCreate must run
 * before onCreateView: it copies the scope and type from the arguments onto the view model, and
 * both the pager and the applied-filter query read them. onCreateView combines the org's paged
 * fields with the applied filters into FilterItem pages for the adapter. Checkbox toggles go back
 * through the view model to insert or delete filters.
 */
package fieldfilter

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
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.model.FieldEntity
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import fieldworklist.ObserverForwarder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class FieldFilterFragment : Fragment() {

    private lateinit var viewModel: FieldFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scope and type are required; if either is missing, creation fails before the view model
        // is touched.
        val scope: String = requireArguments().getString("field filter scope bundle key")

            ?: throw IllegalArgumentException("Filter scope must be provided!")

        val type: String = requireArguments().getString("field filter type bundle key")

            ?: throw IllegalArgumentException("Filter type must be provided!")

        // This argument is optional; null when absent, and stored as the view model's last search
        // text.
        val chipId: String? = requireArguments().getString("field filter archived type key")

        val appContext: MyOperationApplication = requireContext().applicationContext

            as MyOperationApplication

        val factory: MyOperationViewModelFactory = MyOperationViewModelFactory(appContext)

        // The view model is scoped to this fragment, so it and its fields survive configuration
        // changes.
        viewModel = ViewModelProvider(this, factory).get(FieldFilterViewModel::class.java)

        // These are reassigned on every onCreate, so a recreated fragment writes the same argument
        // values back onto the retained view model.
        viewModel.filterScope = scope
        viewModel.filterType = type
        viewModel.lastSearchText = chipId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = layoutInflater.inflate(R.layout.filter_field_fragment, container)

        val listView: RecyclerView = rootView.findViewById(R.id.filter_field_content)
        val searchView: SearchView = rootView.findViewById(R.id.filter_field_list_search)

        // Every keystroke and every submit scrolls the list to the top and updates the view
        // model's search query.
        searchView.setOnQueryTextListener(SearchQueryListener(listView, this))

        listView.setHasFixedSize(true)
        listView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // A checked toggle inserts a filter and an unchecked toggle deletes one. Each runs in
        // viewModelScope on the main dispatcher, so the write outlives the fragment's view.
        val adapter: FieldFilterAdapter = FieldFilterAdapter { fieldId: String, isChecked: Boolean ->
            when (isChecked) {
                true -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main) {
                    selectFieldCoroutine(
                        viewModel = viewModel,
                        fieldId = fieldId
                    )
                }
                else -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main) {
                    deselectFieldCoroutine(
                        viewModel = viewModel,
                        fieldId = fieldId
                    )
                }
            }
        }

        // combine emits only after both the pages and the applied filters have emitted once. Pages
        // are rebuilt only when the org id changes, and transformLatest cancels the previous org's
        // pager. Lazily starts sharing on the first collector and keeps it until the view is
        // destroyed.
        combine(
            flow = viewModel.application.selectedOrgLiveData.asFlow().let(::OrgIdFlow).distinctUntilChanged()
                .transformLatest {
                    orgId: String ->

                    fieldFilters(
                        viewModel = viewModel,
                        orgId = orgId
                    )
                }
                .shareIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Lazily),
            flow2 = viewModel.filterRepository.observeFilters(
                scope = viewModel.filterScope,
                type = viewModel.filterType
            )
        ) {
                // Whenever either side emits, the latest pages are re-mapped against the latest
                // filter list, so checked states follow filter changes without rebuilding the
                // pager. LiveData then delivers only while the view lifecycle is at least started.
                pagedFlow: PagingData<FieldEntity>,
                filters: List<AppliedFilterEntity> ->

            FieldFilterListTransform.transform(
                scope = pagedFlow,
                filters = filters
            )
        }
            .flowOn(viewModel.dispatcherProvider.io)
            .distinctUntilChanged()
            .asLiveData()
            .observe(
                /* owner = */ viewLifecycleOwner,
                /* observer = */ ObserverForwarder(
                    2,
                    ListObserver(
                        adapter = adapter,
                        fragment = this
                    )
                )
            )

        // The adapter is attached after observation is registered. That is enough because LiveData
        // delivers nothing until the view lifecycle is started.
        listView.adapter = adapter

        return rootView
    }

    /**
     * Both callbacks map a null text to an empty string. They return false so SearchView still
     * performs its default handling.
     */
    private class SearchQueryListener(
        private val listView: RecyclerView,
        private val fragment: FieldFilterFragment
    ) : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            listView.scrollToTop(
                fragment.lifecycleScope
            )

            fragment.viewModel.searchQuery.value = query ?: ""

            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            listView.scrollToTop(
                fragment.lifecycleScope
            )

            fragment.viewModel.searchQuery.value = newText ?: ""

            return false
        }
    }

    /**
     * Submits through the fragment's lifecycle rather than the view's, so a submission runs until
     * the fragment itself is destroyed.
     */
    private class ListObserver(
        private val adapter: FieldFilterAdapter,
        private val fragment: FieldFilterFragment
    ) : (PagingData<FilterItem>) -> Unit {

        override fun invoke(pagedFlow: PagingData<FilterItem>) {
            adapter.submitData(fragment.lifecycle, pagedFlow)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
