/*
 * Shows a searchable checklist of crop keys for one filter scope and type, and turns each check or
 * uncheck into a select or deselect call on the view model. onCreate reads the required scope and
 * type from the arguments and stores them on the view model before onCreateView builds the list
 * pipeline. That pipeline follows the selected organisation, reloads its crop keys, combines them
 * with the stored filters and the search query, and submits sorted rows. Twenty null rows are
 * emitted first, so the adapter shows skeletons until real data arrives.
 */
package filtering.varietycrop

import app.map.UnitLabels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.binding.LambdaObserver
import app.chemicalbrand.RowUtils
import app.dispatch2.scrollToTop
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Compose multiple components (e.g., populate recycler view, update search query, etc.)
 */
class CropFilterFragment : Fragment() {

    internal lateinit var viewModel: VarietyCropFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing scope or type throws, and requireArguments itself throws when the fragment has
        // no arguments.
        val filterScope = requireArguments().getString("crop filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("crop filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        requireArguments().getString("crop filter archived type key")
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        ).get(VarietyCropFilterViewModel::class.java)
        // These must be set here, because onCreateView reads filterScope when it builds the crop
        // key query, and onCreate runs first.
        viewModel.filterScope = filterScope
        viewModel.filterType = filterType

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.filter_crop_fragment, container)
        val recycler = view.findViewById<RecyclerView>(R.id.filter_crop_content)

        // Wire up the search view to update the search query.
        view.findViewById<SearchView>(R.id.filter_crop_list_search).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    recycler.scrollToTop(this@CropFilterFragment.lifecycleScope)
                    viewModel.searchQuery.value = query ?: ""
                    // Returning false leaves SearchView to carry out its own default handling.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    recycler.scrollToTop(this@CropFilterFragment.lifecycleScope)
                    // Each keystroke updates the query, so the combined flow filters the list
                    // again as the user types.
                    viewModel.searchQuery.value = newText ?: ""
                    return false
                }
            })
        }

        // Wire up list view to render the list data from db.
        recycler.setHasFixedSize(true)
        recycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        val adapter =
            CropFilterAdapter { crop, isApplied ->
                if (isApplied) {
                    // The call runs in viewModelScope on the default dispatcher, so it continues
                    // even if the fragment's view is destroyed before it finishes.
                    viewModel.viewModelScope.launch(
                        viewModel.dispatcherProvider.defaultDispatcher(),
                        block = { viewModel.selectCrop(
                            crop
                        ) }
                    )
                } else {
                    viewModel.viewModelScope.launch(
                        viewModel.dispatcherProvider.defaultDispatcher(),
                        block = { viewModel.deselectCrop(
                            crop
                        ) }
                    )
                }
            }
        // Placeholder rows shown as skeletons until the real data arrives.
        val tempList: MutableList<FilterItem?> = ArrayList<FilterItem?>(20)
        // Adds twenty null entries, indexes 0 through 19, which the adapter binds as skeleton
        // rows.
        for (i in DEFAULT_INDEX until 20) {
            tempList.add(null)
        }
        val orgFlow = viewModel.application.selectedOrgLiveData.asFlow()
        // distinctUntilChanged keeps a repeated organisation id from restarting the query, and
        // flatMapLatest drops the previous organisation's query when the id changes.
        val filterFlow = CropFilterFlow(orgFlow).distinctUntilChanged()
        val dbFlowsCombined = filterFlow.flatMapLatest { orgId ->
            (viewModel.varietyRepository.varietyDao.updateOrder(
                orgId,
                viewModel.filterScope,
                viewModel.filterChipId
            ) as LiveData<List<String>>).asFlow()
        }

        val selectedItems = viewModel.filterRepository.observeFilters(
            viewModel.filterScope, viewModel.filterType
        )

        val combinedFlowWithAll =
            combine(dbFlowsCombined, selectedItems, viewModel.searchQuery) { cropKeys, filters, filterText ->
                val matchingKeys = cropKeys.filter { it.contains(filterText.orEmpty(), true) }
                val items = ArrayList<FilterItem>(matchingKeys.size)
                for (cropKey in matchingKeys) {
                    // Each key gets its display name from UnitLabels, and it is marked applied
                    // when any stored filter has that exact key.
                    RowUtils.addEntry(
                        UnitLabels.getUnitName(
                            viewModel.application,
                            cropKey
                        ), cropKey, filters.any { u -> u.filterKey == cropKey }, items
                    )
                }
                // Rows are ordered by display name, not by key.
                items.sortedBy { it.displayString }
            }.flowOn(viewModel.dispatcherProvider.ioDispatcher()).distinctUntilChanged()

        // flowOf emits the placeholder list immediately, and the combined list replaces it once
        // all three sources have emitted.
        val allItemsFlow = merge(flowOf(tempList), combinedFlowWithAll)

        // Observing with viewLifecycleOwner stops list updates when the fragment's view is
        // destroyed.
        allItemsFlow.asLiveData().observe(viewLifecycleOwner, LambdaObserver(1) { items->
            adapter.submitList(items as List<FilterItem>?)
        })

        recycler.adapter = adapter
        return view
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
