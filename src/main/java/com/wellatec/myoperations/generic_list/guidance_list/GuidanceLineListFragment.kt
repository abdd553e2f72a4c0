/*
 * Shows guidance lines in a generic list fragment backed by activity-scoped view models.
 * onCreateView wires LiveData observers: each guidanceLines emission from WorkPlanViewModel
 * replaces the adapter's items, and the active organisation from PlanTabViewModel switches the
 * adapter's editable flag. The adapter's two callbacks change the shared line list in place, then
 * reassign it to guidanceLines so the observers redraw. createViewModel seeds
 * GuidanceLineListViewModel from the work plan's selected field before the base class uses it. The
 * casts in the observers need adapter and listViewModel to already hold these concrete types once
 * super.onCreateView returns.
 */
package com.wellatec.myoperations.generic_list.guidance_list

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import app.ui.dispatch.CallbackDispatcher
import app.handlers.MyOperationViewModelFactory
import app.guidance.sort.GuidanceLineSortBase
import app.guidance.sort.GuidanceLineSorter
import app.dispatch4.ChangeObserver
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.dispatch4.TabSpec
import app.viewmodel.mapping.PlanTabViewModel
import app.viewmodel.mapping.ZalmeLorState
import app.mapping2.FragmentUpdateObserver
import app.plan.WorkPlanViewModel
import app.ui.actions.GuidanceLineAdapter as GuidanceLineListAdapter
import app.ui.actions.GuidanceLineListViewModel

class GuidanceLineListFragment : GenericListFragment2<ZalmeLorState>() {

    override fun getEmptyTextRes(): Int {
        return emptyMessageRes
    }

    override fun getAddCellTypeRes(): Int {
        return R.string.SETUP_BUILDER_GUIDANCE_TRACKS
    }

    override fun getEmptyStateIconRes(): Int {
        return 0
    }

    override fun getSearchEmptyTextRes(): Int {
        return R.string.no_results_found
    }

    private val emptyMessageRes =
            R.string.SETUP_BUILDER_GUIDANCE_TRACKS_EMPTY_MESSAGE

    override fun isEditable(): Boolean {
        return false
    }

    override fun isSearchEnabled(): Boolean {
        return false
    }

    /**
     * Scoped to the activity, so other fragments of that activity share these instances; the
     * factory lambda runs only on first access, when the fragment must already be attached.
     */
    private val lineViewModel: WorkPlanViewModel by activityViewModels<WorkPlanViewModel>() { MyOperationViewModelFactory(requireContext().applicationContext as Application) }
    private val filterViewModel: PlanTabViewModel by activityViewModels<PlanTabViewModel>() { MyOperationViewModelFactory(requireContext().applicationContext as Application) }

    override fun isSortEnabled(): Boolean {
        return false
    }


    override fun initViewModels() {
        // The cast succeeds only if SortType implements TabSpec, because Kotlin arrays keep their
        // element type at runtime.
        sortViewModel.setController(GuidanceLineSorter())
        @Suppress("UNCHECKED_CAST")
        sortViewModel.options = GuidanceLineSortBase.SortType.values() as Array<TabSpec>
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Bound to the view lifecycle, so delivery stops when the view is destroyed and restarts
        // with a new view.
        lineViewModel.lineUpdates.observe(
                viewLifecycleOwner,
                FragmentUpdateObserver(this, 4)
        )
        // Every emission swaps in the whole list and redraws every row.
        lineViewModel.guidanceLines.observe(
                viewLifecycleOwner,
                Observer { lines ->
                    (adapter as GuidanceLineListAdapter).items2 = lines
                    adapter?.notifyDataSetChanged()
                })
        (listViewModel as GuidanceLineListViewModel).selectedFilter?.filtersLiveData?.observe(
                viewLifecycleOwner,
                ChangeObserver(this, 3)
        )
        filterViewModel.activeOrg.observe(viewLifecycleOwner,
                Observer { org ->
                    val guidanceAdapter = adapter as GuidanceLineListAdapter
                    // With no active organisation the rows become read-only; any non-null
                    // organisation makes them editable.
                    guidanceAdapter.editable = org != null
                    guidanceAdapter.notifyDataSetChanged()
                })
        return view
    }

    override fun createSelectionHandler(): ItemActionListener<ZalmeLorState> {
        return CallbackDispatcher(
                this,
                4
        ) as ItemActionListener<ZalmeLorState>
    }

    override fun hasAddButton(): Boolean {
        return false
    }

    /**
     * The first callback toggles one line's selection; the second leaves only the tapped line's id
     * visible.
     */
    override fun createAdapter(): GenericListAdapter<ZalmeLorState> {
        // Toggles the first line whose zalmeLor id matches. Null ids compare equal, so a
        // line without an id matches another without one.
        return GuidanceLineListAdapter(
                { guidanceLine ->
                    lineViewModel.guidanceLines.value?.let { lines ->
                        val match = lines.firstOrNull { area ->
                            (area.zalmeLor?.id) == (guidanceLine.zalmeLor?.id)
                        }
                        if (match != null) {
                            match.selected = !match.selected
                        }

                        // The default rule is applied to the whole list before publishing;
                        // assigning the same list object still notifies observers, and this
                        // assignment must run on the main thread.
                        WorkPlanViewModel.ensureSingleDefaultSelection(lines)
                        lineViewModel.guidanceLines.value = lines
                    }
                },
                { line ->
                    lineViewModel.guidanceLines.value?.let { lines ->

                        lines.forEach { area ->
                            area.visible = (area.zalmeLor?.id) == (line.zalmeLor?.id)
                        }
                        // Every line is visible exactly when its id equals the tapped one: with
                        // ids 1, 2 and 3, tapping 2 hides 1 and 3; tapping a line with a null id
                        // shows all lines whose id is null.
                        lineViewModel.guidanceLines.value = lines
                    }
                })
    }

    override fun createViewModel(): ListViewModel<ZalmeLorState> {
        // Same owner and class as lineViewModel, so this returns that same WorkPlanViewModel
        // instance.
        val model = ViewModelProvider(requireActivity(), MyOperationViewModelFactory(requireContext().applicationContext as Application)).get(WorkPlanViewModel::class.java)
        val model2 = ViewModelProvider(requireActivity(), MyOperationViewModelFactory(requireContext().applicationContext as Application)).get(GuidanceLineListViewModel::class.java)
        val field = model.selectedField.value
        // Without a selected field, model2 is returned untouched.
        if (field != null) {
            model2.showSelectedOnly = model.isLoading

            val selectedGuidance = model.selectedZalmeLor.value?.zalmeLorEntity?.zalmeLor?.guidanceUris

            // A missing selected guidance keeps whatever selectedIds already held.
            if (selectedGuidance != null) {
                model2.selectedIds = selectedGuidance
            }
            val id = field.field?.serverId
            // The server id may be null, which is then stored as the query.
            model2.searchQuery.value =id
            val selected = model.fieldEntitiesByField.value?.get(id)?.map { it.id }
                    ?: emptyList()
            model2.selectedLines.addAll(selected)
            // postValue delivers later on the main thread, passing this same collection rather
            // than a copy made here.
            model2.selectedLinesLive.postValue(model2.selectedLines)
            model2.refreshSelection()
        }
        return model2
    }

    companion object {
        const val flags = 0
    }
}
