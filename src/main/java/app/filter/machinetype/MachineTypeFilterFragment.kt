/*
 * Hosts the machine-type filter screen, which has a search box over a checkbox list. onCreate
 * reads the filter scope and type from the arguments into the view model, and onCreateView depends
 * on it because it reads those values to observe applied filters. The list is rebuilt whenever the
 * organization, its machine types, the applied filters or the search text changes. Checking or
 * unchecking a row launches a select or deselect call in the view model's scope on its IO
 * dispatcher.
 */
package app.filter.machinetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MachineTypeFilterFragment : Fragment() {
    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var viewModel: MachineTypeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required. A missing one makes creation fail with
        // IllegalArgumentException.
        val filterScope = requireArguments().getString("machine type filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("machine type filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        )[MachineTypeFilterViewModel::class.java].apply {
            // The provider can return a view model that already exists, so these values are
            // written on every creation and overwrite earlier ones.
            this.filterScope = filterScope
            this.filterType = filterType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.filter_machine_type_fragment, container)
        val recycler = view.findViewById<RecyclerView>(R.id.filter_machine_type_content)
        val search = view.findViewById<SearchView>(R.id.filter_machine_type_list_search)

        search.setOnQueryTextListener(SearchQueryListener(recycler, this))
        recycler.setHasFixedSize(true)
        recycler.addItemDecoration(DividerItemDecoration(requireContext(), 1))

        // The new checked state decides between select and deselect. Both run in the view model's
        // scope, so they are not cancelled when this view is destroyed.
        val adapter = MachineTypeAdapter(object : (String, Boolean) -> Unit {
            override fun invoke(machineType: String, checked: Boolean) {
                val vm = viewModel
                if (checked) {
                    vm.viewModelScope.launch(
                        vm.dispatcherProvider.io(),
                        block = { selectMachineType(vm, machineType) }
                    )
                } else {
                    vm.viewModelScope.launch(
                        vm.dispatcherProvider.io(),
                        block = { deselectMachineType(vm, machineType) }
                    )
                }
            }
        })

        val vm = viewModel
        // distinctUntilChanged drops repeats of the same org id. flatMapLatest cancels the
        // previous org's machine-type flow when the id changes.
        val orgIds = OrgIdFlow(vm.application.currentOrgFlow).distinctUntilChanged()
        val machineTypes = orgIds.flatMapLatest { orgId ->
            vm.machinesRepository.getMachineTypesFlow(orgId)
        }
        val appliedFilters = vm.filterRepository.observeFilters(vm.filterScope, vm.filterType)
        // combine emits nothing until all three sources have emitted once. After that it rebuilds
        // the whole list on the default dispatcher whenever any source changes, and lists equal to
        // the previous one are dropped before submitList.
        combine(machineTypes, appliedFilters, vm.filterState) { types, filters, text ->
            MachineTypeListBuilder.build(vm.application, types, filters, text)
        }.flowOn(vm.dispatcherProvider.default())
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner, Observer(object : (List<FilterItem>) -> Unit {
                override fun invoke(list: List<FilterItem>) {
                    adapter.submitList(list)
                }
            }))

        recycler.adapter = adapter
        return view
    }

    /**
     * Text changes and submits are handled the same way: scroll to the top, then put the text into
     * filterState, using empty for null. Returning false leaves the SearchView's own handling in
     * place.
     */
    private class SearchQueryListener(
        val recyclerView: RecyclerView,
        val fragment: MachineTypeFilterFragment
    ) : SearchView.OnQueryTextListener {

        override fun onQueryTextChange(s: String?): Boolean {
            recyclerView.scrollToTop(fragment.lifecycleScope)
            fragment.viewModel.filterState.value = s ?: ""
            return false
        }

        override fun onQueryTextSubmit(s: String?): Boolean {
            recyclerView.scrollToTop(fragment.lifecycleScope)
            fragment.viewModel.filterState.value = s ?: ""
            return false
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
