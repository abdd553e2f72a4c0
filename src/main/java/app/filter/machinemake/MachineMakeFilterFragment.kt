/*
 * Shows the machine makes of the current organization as a searchable checkbox list, bound to
 * filters kept under the scope and type passed in the arguments. onCreate must run first: it reads
 * both arguments onto the view model, and onCreateView reads them back to observe the stored
 * filters. Rows come from combining three flows (the org's makes, the stored filters and the
 * search text), and every change rebuilds them on the default dispatcher. Ticking or unticking a
 * row launches a select or deselect job on the IO dispatcher.
 */
package app.filter.machinemake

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
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class MachineMakeFilterFragment : Fragment() {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    /**
     * Set in onCreate; onCreateView relies on its filterScope and filterType already being
     * assigned.
     */
    lateinit var viewModel: MachineMakeFilterViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both argument keys must be present, or creation fails with IllegalArgumentException
        // before any view model is made.
        val string = requireArguments().getString("machine make filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!".toString())
        val string2 = requireArguments().getString("machine make filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!".toString())
        val application = this.requireContext().applicationContext as MyOperationApplication
        val myOperationViewModelFactory = MyOperationViewModelFactory(application)
        this.viewModel = ViewModelProvider(this, myOperationViewModelFactory)[MachineMakeFilterViewModel::class.java]
        this.viewModel.filterScope = string
        this.viewModel.filterType = string2
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.filter_machine_make_fragment, container)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filter_machine_make_content)
        (view.findViewById<SearchView>(R.id.filter_machine_make_list_search)).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke replaces the search text so the combine below rebuilds the rows;
            // null becomes an empty string, and returning false keeps SearchView's own handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                recyclerView.scrollToTop(this@MachineMakeFilterFragment.lifecycleScope)
                this@MachineMakeFilterFragment.viewModel.searchText.value = newText ?: ""
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                recyclerView.scrollToTop(this@MachineMakeFilterFragment.lifecycleScope)
                this@MachineMakeFilterFragment.viewModel.searchText.value = query ?: ""
                return false
            }
        })
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // isSelected true launches the select job and false the deselect job, both on the IO
        // dispatcher in the view model scope, so they keep running after this view is gone.
        val machineMakeAdapter = MachineMakeAdapter { machineMake, isSelected ->
            if (isSelected) {
                val selectViewModel = this@MachineMakeFilterFragment.viewModel
                selectViewModel.viewModelScope.launch(selectViewModel.dispatcherProvider.io()) {
                    SelectMakeCoroutine(selectViewModel, machineMake).run()
                }
            } else {
                val deselectViewModel = this@MachineMakeFilterFragment.viewModel
                deselectViewModel.viewModelScope.launch(deselectViewModel.dispatcherProvider.io()) {
                    DeselectMakeCoroutine(deselectViewModel, machineMake).run()
                }
            }
        }

        // distinctUntilChanged keeps a repeated org id from restarting the makes query;
        // transformLatest cancels the previous org's collection when a new id arrives, so each
        // makes list comes from one org.
        val orgIds = OrgIdFlow(this.viewModel.application.getCurrentOrgFlow()).distinctUntilChanged()
        val machineMakeFlow = MachineMakeFlow(this.viewModel)
        val flowVfLatest = orgIds.transformLatest<String, List<String?>> { orgId ->
            machineMakeFlow.invoke(this, orgId)
        }
        val filterScope = this.viewModel.filterScope
        val filterType = this.viewModel.filterType
        val flowObserveFilters = this.viewModel.filterRepository.observeFilters(filterScope, filterType)
        // combine emits only after all three flows have emitted once; searchText starts as an
        // empty string, so the first rows wait only on the makes and the stored filters.
        val data = combine(flowVfLatest, flowObserveFilters, this.viewModel.searchText) { makes, selectedFilters, searchText ->
            MachineMakeFiltersBuilder(this.viewModel, makes, selectedFilters, searchText).build()
        }
        // flowOn moves the combine and row building off the main thread; distinctUntilChanged then
        // drops a list equal to the last one, so the adapter skips a needless diff.
        val distinctUntilChanged = data.flowOn(this.viewModel.dispatcherProvider.defaultDispatcher()).distinctUntilChanged()
        val liveData = distinctUntilChanged.asLiveData()
        val viewLifecycleOwner = this.viewLifecycleOwner
        // Tied to the view's lifecycle owner, so delivery stops when the view is destroyed and a
        // recreated view gets a fresh observer.
        liveData.observe(viewLifecycleOwner) { list ->
            machineMakeAdapter.submitList(list)
        }
        recyclerView.adapter = machineMakeAdapter
        return view
    }
}
