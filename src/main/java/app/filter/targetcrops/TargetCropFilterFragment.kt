/*
 * Shows a searchable checklist of target crops used as a filter. onCreate reads the filter scope
 * and type from the arguments and sets them on the view model. The view model must exist before
 * onCreateView and onViewCreated read it, and the adapter must exist before the observer submits
 * lists. The list's rows report ticks and unticks back to the view model. Its items come from
 * combining the selected organisation's crops, the stored applied filters and the search query.
 * Until that combined flow first emits, twenty null placeholders are shown as skeleton rows.
 */
package app.filter.targetcrops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider as k1_2
import androidx.lifecycle.LiveData as m0_2
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration as q_2
import app.dispatch2.CallbackDispatcher
import app.dispatch2.scrollToTop
import app.model.AppliedFilterEntity
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.flowOf as g_2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class TargetCropFilterFragment : Fragment() {

    private lateinit var viewModel: TargetCropsFilterViewModel
    private lateinit var adapter: TargetCropAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing scope or type makes requireNotNull throw IllegalArgumentException with the
        // given message, so the fragment cannot start without both.
        val scope = requireNotNull(requireArguments().getString("target crop filter scope bundle key")) {
            "Filter scope must be provided!"
        }
        val type = requireNotNull(requireArguments().getString("target crop filter type bundle key")) {
            "Filter type must be provided!"
        }
        requireArguments().getString("target crop filter archived type key")

        val application = requireContext().applicationContext as MyOperationApplication
        // The provider is scoped to this fragment, so it hands back the same view model across
        // configuration changes, and scope and type are written to it again each time.
        viewModel =
            k1_2(this, MyOperationViewModelFactory(application)).get(TargetCropsFilterViewModel::class
                .java).apply {
                filterScope = scope
                filterType = type
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, ssi: Bundle?): View {
        val root =
            layoutInflater.inflate(R.layout.filter_target_crops_fragment, container, false)
        val list = root.findViewById<RecyclerView>(R.id.filter_target_crop_content)
        root.findViewById<SearchView>(R.id.filter_target_crop_list_search)
            .setOnQueryTextListener(SearchQueryListener(list, this))

        list.setHasFixedSize(true)
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows
        // stacked top to bottom.
        list.addItemDecoration(
            q_2(
                requireContext(),
                1
            )
        )

        // Each checkbox change is launched in the view model's scope on its IO dispatcher, so the
        // update runs off the main thread and is not cancelled when this view is destroyed.
        adapter = TargetCropAdapter(itemSelectionListener = { key: String, selected: Boolean ->
            if (selected) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    viewModel.onCropSelected(key)
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    viewModel.onCropDeselected(key)
                }
            }
        })
        list.adapter = adapter
        return root
    }

    override fun onViewCreated(view: View, ssi: Bundle?) {
        super.onViewCreated(view, ssi)
        val selectedOrg: m0_2<OrgEntity> = viewModel.application.selectedOrgLiveData
        // Crops are reloaded only when the value MappedIdFlow emits for the selected org changes,
        // and transformLatest cancels an unfinished load as soon as a newer value arrives.
        val targetCrops = MappedIdFlow(selectedOrg.asFlow()).distinctUntilChanged().transformLatest {
            cropFiltersFlatMapLatest(this, it, viewModel)
        }
        val appliedFiltersFlow: d_2<List<AppliedFilterEntity>> =
            viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
        // combine emits only after all three flows have emitted at least once, then again on any
        // change. The mapping runs on the default dispatcher, and an equal list emitted twice in a
        // row is dropped.
        val items = combine(targetCrops, appliedFiltersFlow, viewModel.searchQuery) { crops, applied, query ->
                actualCropFiltersCombiner(viewModel.application, crops, applied, query)
            }.flowOn(viewModel.dispatcherProvider.default()).distinctUntilChanged()
        // Twenty empty rows are shown as skeletons until the real items arrive
        val placeholders: List<FilterItem?> = (1..20).map { null }
        // merge collects both flows at once, so the placeholders appear immediately and each real
        // item list replaces them as it arrives.
        val data = merge(g_2(placeholders), items).asLiveData()
        // Bound to the view lifecycle, so lists stop being submitted once the view is destroyed,
        // even if the fragment lives on.
        data.observe(viewLifecycleOwner, CallbackDispatcher(3) { list: List<FilterItem?> ->
            adapter.submitList(list)
        })
    }

    /**
     * Both callbacks scroll the list back to the top and store the text in the view model's search
     * query, with null stored as an empty string. That re-runs the combined item flow. Returning
     * false leaves the SearchView's default handling in place.
     */
    private class SearchQueryListener(
        private val view: RecyclerView,
        private val owner: TargetCropFilterFragment
    ) :
        SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            view.scrollToTop(owner.lifecycleScope)
            owner.viewModel.searchQuery.value = query.orEmpty()
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            view.scrollToTop(owner.lifecycleScope)
            owner.viewModel.searchQuery.value = newText.orEmpty()
            return false
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
