/*
 * Shows a searchable, checkable list of equipment tags for the selected org, with a
 * select/deselect-all button. State lives in a GlobalTagsEquipmentViewModel shared through the
 * parent fragment: selectedTagIds, searchQuery and selectedOrgIds. In onCreateView the org flow
 * loads tags, which are combined with the selection and then filtered by the query. The filtered
 * flow feeds the adapter and, separately, createAllTagIds, which refreshes selectedOrgIds for
 * select-all. onCreate must run first so viewModel is set before the view is built.
 */
package app.globaltags.equipment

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
import app.handlers.MyOperationViewModelFactory
import app.listeners2.ClearSearchListener
import app.listeners2.StringFlagListener
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class GlobalTagsEquipmentFragment : Fragment() {

    companion object {
        const val NO_POSITION = 0
    }

    lateinit var viewModel: GlobalTagsEquipmentViewModel
    lateinit var adapter: GlobalTagsEquipmentAdapter
    lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application: MyOperationApplication = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        // Scoping the view model to the parent fragment lets sibling fragments share it;
        // requireParentFragment throws if this fragment is not nested.
        val parentFragment = requireParentFragment()
        viewModel = ViewModelProvider(parentFragment, viewModelFactory)[GlobalTagsEquipmentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.global_tags_dialog_equipment_list, null)

        val emptyStateView = view.findViewById<View>(R.id.global_tags_equipment_empty_state)
        searchView = view.findViewById(R.id.global_tags_equipment_list_search)

        val selectAllBtn = view.findViewById<com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton>(R.id.global_tags_equipment_list_select_all)
        // Number of selected tags decides whether the button selects or deselects all
        viewModel.selectedTagIds.map { it.size }.asLiveData().observe(viewLifecycleOwner) { map ->
            val setUnSelectAll = map != 0
            // A non-zero count shows Deselect all, which clears the set; zero shows Select all.
            // The click listener is replaced on every count change, so it always matches the
            // label.
            if (setUnSelectAll) {
                selectAllBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_grey, 0, 0, 0)
                selectAllBtn.setText(R.string.IWP_DESELECT_ALL)
                selectAllBtn.setOnClickListener {
                    viewModel.viewModelScope.launch {
                        viewModel.selectedTagIds.value = emptySet()
                    }
                }
            } else {
                selectAllBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                selectAllBtn.setText(R.string.SELECT_ALL)
                selectAllBtn.setOnClickListener {
                    viewModel.viewModelScope.launch {
                        // selectedOrgIds is written by createAllTagIds from a flow built on
                        // filteredFlow, so the chosen ids follow the current search.
                        viewModel.selectedTagIds.value = viewModel.selectedOrgIds.value.toSet()
                    }
                }
            }
        }

        val tagSelectionListener = object : StringFlagListener {
            override fun onFlagChanged(tagId: String, isChecked: Boolean) {
                // Each toggle builds a new set and assigns it, which is what makes selectedTagIds
                // emit; editing the old set in place would not.
                if (isChecked) {
                    viewModel.selectedTagIds.value += tagId
                } else {
                    viewModel.selectedTagIds.value -= tagId
                }
            }
        }
        val clearSearchListener = object : ClearSearchListener {
            override fun onShowHiddenResults() {
                // Submitting an empty query also runs onQueryTextSubmit, which resets searchQuery
                // and so brings hidden results back.
                searchView.setQuery("", true)
            }
        }

        adapter = GlobalTagsEquipmentAdapter(
            tagSelectionListener = tagSelectionListener,
            clearSearchListener = clearSearchListener,
        )

        val recyclerView: RecyclerView = view.findViewById(R.id.global_tags_equipment_list_content)
        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

            adapter = this@GlobalTagsEquipmentFragment.adapter
        }

        view.findViewById<SearchView>(R.id.global_tags_equipment_list_search)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Both callbacks scroll to the top and publish the query, with null becoming
                    // an empty string; returning false keeps the SearchView's default handling.
                    recyclerView.scrollToTop(lifecycleScope)
                    viewModel.searchQuery.value = newText ?: ""
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    recyclerView.scrollToTop(lifecycleScope)
                    viewModel.searchQuery.value = query ?: ""
                    return false
                }
            })

        // Placeholder rows shown until the real list arrives
        val placeholderEquipment = flowOf((1..20).map { null })
        // Null org values are dropped, so nothing loads until an org is selected.
        val currentOrgIdFlow = viewModel.application.selectedOrgLiveData.asFlow()
        val selectedOrgIdFlow = currentOrgIdFlow.filterNotNull()
        // distinctUntilChanged skips reloading for a repeated org id, and transformLatest cancels
        // an unfinished tag load when a new org arrives.
        val tagFlow = SelectedOrgIdFlow(selectedOrgIdFlow)
            .distinctUntilChanged()
            .transformLatest { TagsListFlatMapFunction(viewModel)(this, it) }
        // Re-emits UI models whenever the tag list or the selection changes, once both have
        // emitted.
        val unfilteredUiModelFlow = combine(
            tagFlow,
            viewModel.selectedTagIds,
            EquipmentUiModelsFunction(viewModel)::invoke,
        )

        // Applies searchQuery on top; identical successive lists are dropped so the adapter and
        // selectedOrgIds are not recomputed for no change.
        val filteredFlow = combine(
            unfilteredUiModelFlow,
            viewModel.searchQuery,
            FilteredTagsLambda(viewModel)::invoke,
        ).distinctUntilChanged()

        // Runs in the view lifecycle scope, so it stops collecting when this view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(viewModel.dispatcherProvider.defaultDispatcher()) {
            createAllTagIds(
                EquipmentModelFlow(filteredFlow),
                viewModel,
            )
        }

        // flowOf emits one list of 20 nulls, which the adapter shows as placeholder rows until
        // filteredFlow emits a real list.
        merge(
            placeholderEquipment,
            filteredFlow,
        )
            .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
            .asLiveData().observe(viewLifecycleOwner) { equipmentList ->
                if (equipmentList.isNotEmpty()) {
                    // The placeholder list is non-empty, so the list stays visible while loading;
                    // an empty filtered result shows the empty state instead.
                    recyclerView.visibility = View.VISIBLE
                    emptyStateView.visibility = View.INVISIBLE
                } else {
                    emptyStateView.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                }
                // submitList diffs against the current list with TagDiffCallback, so rows for the
                // same tag are kept and rebound.
                adapter.submitList(equipmentList)
            }
        return view
    }
}
