package app.filter.targetcrops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.k1_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.s_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2
import app.dispatch2.CallbackDispatcher
import app.dispatch2.scrollToTop
import app.model.AppliedFilterEntity
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.l2_2
import kotlinx.coroutines.launch

/**
 * Shows target crops for the selected org, combined with the applied filters and the current
 * search text.
 */
internal class TargetCropFilterFragment : Fragment() {

    private lateinit var viewModel: TargetCropsFilterViewModel
    private lateinit var adapter: TargetCropAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scope and type arguments are required; either one missing throws
        // IllegalArgumentException during onCreate.
        val scope = requireNotNull(requireArguments().getString("target crop filter scope bundle key")) {
            "Filter scope must be provided!"
        }
        val type = requireNotNull(requireArguments().getString("target crop filter type bundle key")) {
            "Filter type must be provided!"
        }
        requireArguments().getString("target crop filter archived type key")

        val application = requireContext().applicationContext as MyOperationApplication
        viewModel =
            k1_2(this, MyOperationViewModelFactory(application)).a(TargetCropsFilterViewModel::class
                .java).apply {
                // Both values are set before any view exists, because onViewCreated reads them to
                // look up applied filters.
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

        // The list's own size does not change with the adapter's contents.
        list.setHasFixedSize(true)
        list.f(
            q_2(
                requireContext(),
                1
            )
        )

        // Selection changes run on the IO dispatcher in viewModelScope, so they are not tied to
        // the view's lifecycle.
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
        // Target crops are fetched again with the org's server id list whenever the selected org
        // changes.
        val targetCrops = l2_2.y(l2_2.l(s_2.a(selectedOrg).map { it.mapToServerIdList() })) {
            viewModel.cropClassificationRepository.fetchTargetCrops(it)
        }
        val appliedFiltersFlow: d_2<List<AppliedFilterEntity>> =
            viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType)
        val items = l2_2.l(
            l2_2.q(
                l2_2.g(targetCrops, appliedFiltersFlow, viewModel.searchQuery, ActualCropFiltersCombiner(viewModel)),
                viewModel.dispatcherProvider.default()
            )
        )
        // Twenty empty rows are shown as skeletons until the real items arrive
        val placeholders: List<FilterItem?> = (1..20).map { null }
        val data = s_2.c(l2_2.t(g_2(placeholders), items), null, 3)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        data.observe(viewLifecycleOwner, CallbackDispatcher(3) { list: List<FilterItem?> ->
            adapter.G(list)
        })
    }

    private class SearchQueryListener(
        private val view: RecyclerView,
        private val owner: TargetCropFilterFragment
    ) :
        SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Jumps back to the first row so the narrowed results start at the top. A null query
            // becomes an empty string.
            view.scrollToTop(owner.lifecycleScope)
            owner.viewModel.searchQuery.value = query.orEmpty()
            // Returning false leaves the SearchView's default submit handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Runs on every keystroke as well as on submit, so the list narrows as the user types.
            view.scrollToTop(owner.lifecycleScope)
            owner.viewModel.searchQuery.value = newText.orEmpty()
            return false
        }
    }
}
