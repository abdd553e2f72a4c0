/*
 * Shows a searchable list of machine and implement types as filter checkboxes. onCreate reads the
 * filter scope and type from the arguments and stores them on the view model before onCreateView
 * uses them. The view combines the current org's machine and implement types, the stored filters
 * for that scope and type, and the search text into a sorted list of FilterItems, then submits it
 * to the adapter. Checking or unchecking a box launches a select or deselect action on the IO
 * dispatcher.
 */
package app.filter.implementtype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import app.resources.ResourceLookup
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ImplementTypeFilterFragment : Fragment() {

    lateinit var viewModel: ImplementTypeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both arguments are required, and a missing key throws during creation. The key strings
        // must match the ones the caller writes into the bundle.
        val filterScope = requireArguments().getString("implement type filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")

        val filterType = requireArguments().getString("implement type filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")

        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        )[ImplementTypeFilterViewModel::class.java]
        // These must be set here, because observeFilters reads them later in onCreateView.
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.filter_implement_type_fragment, container)
        val scopeView = view.findViewById<RecyclerView>(R.id.filter_implement_type_content)
        view.findViewById<SearchView>(R.id.filter_implement_type_list_search)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Each query change scrolls back to the top so the shorter result is not shown
                    // mid-scroll. A null query becomes an empty string, which the blank check
                    // treats as keeping every item. Returning false leaves the SearchView's
                    // default handling in place.
                    scopeView.scrollToTop(this@ImplementTypeFilterFragment.lifecycleScope)
                    viewModel.scopeFlow.value = newText ?: ""
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    scopeView.scrollToTop(this@ImplementTypeFilterFragment.lifecycleScope)
                    viewModel.scopeFlow.value = query ?: ""
                    return false
                }
            })
        scopeView.setHasFixedSize(true)
        scopeView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        val adapter: ImplementTypeAdapter

        // true maps to OnImplementTypeSelected and false to OnImplementTypeDeselected. Both run in
        // viewModelScope rather than the view's scope, so they continue after the view is
        // destroyed.
        val itemSelectionListener: (String, Boolean) -> Unit = { implementType, checked ->
            if (checked) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.ioDispatcher()) {
                    OnImplementTypeSelected(viewModel, implementType)()
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.ioDispatcher()) {
                    OnImplementTypeDeselected(viewModel, implementType)()
                }
            }
        }

        adapter = ImplementTypeAdapter(itemSelectionListener)

        // distinctUntilChanged drops repeated org ids. transformLatest cancels the previous org's
        // repository flow when the id changes, so only the current org's types are emitted.
        val machineTypes = OrgIdFlow(viewModel.application.currentOrgFlow)
            .distinctUntilChanged()
            .transformLatest {
                emitAll(viewModel.machinesRepository.getMachineTypesFlow(it))
            }

        val implementTypes = OrgIdFlowAlt(viewModel.application.currentOrgFlow)
            .distinctUntilChanged()
            .transformLatest {
                emitAll(viewModel.implementRepository.getImplementTypesFlow(it))
            }

        // combine emits only after both flows have produced a value, then again on each change.
        // The lists are concatenated as they are, so a key present in both gives two rows.
        val all = combine(machineTypes, implementTypes) { machineTypes, implementTypes ->
            val allTypes = (machineTypes + implementTypes)
            allTypes
        }

        val filters = viewModel.filterRepository.observeFilters(
            viewModel.filterScope,
            viewModel.filterType
        )

        // The list is rebuilt whenever the types, the stored filters or the search text change.
        // For example, typing "til" leaves only items whose display string contains it.
        val getfiltersList = combine(
            all,
            filters,
            viewModel.scopeFlow
        ) { allItems, filters, scope ->

            val displayItems =
                allItems.map { itemKey ->
                    val displayString =
                        ResourceLookup.findString(
                            viewModel.application,
                            itemKey ?: "OTHER"
                        )

                    // A null key is shown and keyed as "OTHER". The item counts as applied when a
                    // stored filter key equals that key. The list is sorted by display string,
                    // then matched case-insensitively, so "til" keeps "Tillage". A blank scope
                    // keeps everything.
                    FilterItem(
                        displayString,
                        itemKey ?: "OTHER",
                        filters.any { it.filterKey == (itemKey ?: "OTHER") }
                    )
                }.sortedWith { o1, o2 -> compareValues(o1.displayString, o2.displayString) }
                    .filter { it.displayString.contains(scope, true) || scope.isBlank() }

            displayItems
        }

        // flowOn moves the mapping, sorting and filtering onto the default dispatcher.
        // distinctUntilChanged skips lists equal to the previous one. Observing with
        // viewLifecycleOwner stops submissions once the view is destroyed.
        getfiltersList
            .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
            .distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) {
                adapter.submitList(
                    it
                )
            }
        scopeView.adapter = adapter
        return view
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
