/*
 * Shows planned work items in a list tab built on BaseListFragment, driving a PlanRecyclerAdapter
 * from a PlanTabViewModel obtained at activity scope. onCreate casts the base class's viewModel
 * after super.onCreate, so planViewModel is set before onViewCreated registers its observers. Most
 * observed LiveData values are copied into the adapter followed by a full redraw, while the edit
 * and ordering flags go through FlagObserver, which also switches the drag helper and
 * pull-to-refresh. Item clicks change the view model's plan work list, and each reload request
 * clears and reloads the base list.
 */
package com.wellatec.myoperations.plan

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.ViewModelFactory
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.genericlist.BaseListFragment
import com.wellatec.myoperations.genericlist.BaseListViewModel
import com.wellatec.myoperations.genericlist.BaseRecyclerAdapter
import com.wellatec.myoperations.genericlist.ItemClickListener
import com.wellatec.myoperations.genericlist.sort.work.WorkSorter
import com.wellatec.myoperations.genericlist.sort.work.option.TalnoRaOption
import com.wellatec.myoperations.map.util.BoundaryUtils
import app.sync.SyncStatus
import app.viewmodel.mapping.PlanTabViewModel
import com.wellatec.myoperations.ui.SpacingItemDecoration
import com.wellatec.myoperations.utility.ConsumableValue as Event
import com.wellatec.util.UrlResolver

class PlanTabListFragment : BaseListFragment<ZalmeLorListObject>(), PlanTabListHost {
    private lateinit var planViewModel: PlanTabViewModel
    /**
     * Built lazily on first use, so the drag-start lambda in createAdapter and FlagObserver's
     * attach and detach calls all act on one ItemTouchHelper instance.
     */
    internal val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(PlanItemTouchHelperCallback(this, 3, 0))
    }

    override fun getFilterKey(): String = FILTER_KEY

    override fun getSortKey(): String = SORT_KEY

    /**
     * FlagObserver still sets swipeRefreshLayout.isEnabled directly, so pull-to-refresh is
     * switched back on whenever orderingEnabled becomes false.
     */
    override fun isSwipeRefreshEnabled(): Boolean = false

    override fun isEmptyViewVisible(): Boolean = false

    override fun isFilterEnabled(): Boolean = true

    override fun isSortEnabled(): Boolean = true

    override fun isSearchEnabled(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTitleRes(): Int = R.string.IWP_PLAN

    override fun getIconRes(): Int = R.drawable.send_planned_work

    override fun getEmptyLayoutRes(): Int = R.layout.empty_plan_tab_state

    override fun getNoResultsRes(): Int = R.string.no_results_found

    override fun getEmptyMessageRes(): Int = R.string.IWP_EMPTY_WORKLIST_PLAN_WORK_MESSAGE

    /**
     * The trailing lambda is handed to the adapter; calling it with a row's view holder makes
     * touchHelper start dragging that row.
     */
    override fun createAdapter(): BaseRecyclerAdapter<ZalmeLorListObject> =
        PlanRecyclerAdapter(
            requireContext(), buildItemSelectedListener(), this, recyclerView
        ) { viewHolder: RecyclerView.ViewHolder ->
            touchHelper.startDrag(viewHolder)
        }

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
        SpacingItemDecoration(
            requireContext(),
            8f,
            4f
        )

    override fun createItemClickListener(): ItemClickListener<ZalmeLorListObject> =
        object : ItemClickListener<ZalmeLorListObject>() {

            // In edit mode a click toggles the item in the plan work list and reassigns the same
            // list to the LiveData so observers redraw; otherwise, only when selection is enabled,
            // it fires a start-selection event and appends the item without reassigning. Null
            // flags count as off, and a null list makes the click do nothing.
            override fun onItemClick(item: ZalmeLorListObject) {
                val planWorkList = planViewModel.planWorkList.value
                planWorkList?.run {
                    val planEditEnabled = planViewModel.planEditEnabled.value == true
                    if (planEditEnabled) {
                        if (contains(item)) remove(item) else add(item)
                        planViewModel.planWorkList.value = this
                    } else {
                        val enabled = planViewModel.selectionEnabled.value == true
                        if (enabled) {
                            planViewModel.startSelectionEvent.value = Event(true)
                            add(item)
                        }
                    }
                }
            }
        }

    override fun countSelectedFilters(selectedFilters: Set<String>): Int {
        // A "select_all" entry is not counted, e.g. {select_all, a, b} gives 2, the same as {a,
        // b}.
        return if (selectedFilters.contains("select_all")) selectedFilters.size - 1 else selectedFilters.size
    }

    override fun setupSorting() {
        // The sorter reads the view model's filterState, and every TalnoRaOption value is offered.
        genericListSortViewModel.setSorter(WorkSorter(viewModel.filterState))
        genericListSortViewModel.sortOptions = TalnoRaOption.values()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planViewModel = viewModel as PlanTabViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Loading starts each time the view is created, after the base class has built the view
        // hierarchy.
        loadItems()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(planViewModel) {
            planEditEnabled.observe(viewLifecycleOwner, FlagObserver(FlagObserver.OTHERS, this@PlanTabListFragment))
            selectionState.observe(viewLifecycleOwner, Observer { pair ->
                (adapter as PlanRecyclerAdapter).run {
                    selectionStatePair = pair
                    notifyDataSetChanged()
                }
            })
            planWorkList.observe(viewLifecycleOwner, Observer { data ->
                (adapter as PlanRecyclerAdapter).apply {
                    dataList = data
                    notifyDataSetChanged()
                }
            })
            location.observe(viewLifecycleOwner, Observer {
                (adapter as PlanRecyclerAdapter).run {
                    // A redraw happens only when the adapter had no location before, e.g. the
                    // first fix; later updates just replace the stored value until some other
                    // change redraws the list.
                    val shouldNotify = currentLocation == null
                    currentLocation = it
                    if (shouldNotify) notifyDataSetChanged()
                }
            })
            // The spinner shows only while the status equals SYNC_IN_PROGRESS; any other status,
            // including null, hides it.
            syncStatus.observe(viewLifecycleOwner, Observer { swipeRefreshLayout.isRefreshing = it == SyncStatus.SYNC_IN_PROGRESS })

            pvCache.observe(viewLifecycleOwner, Observer { locationCache ->
                (adapter as PlanRecyclerAdapter).run {
                    pvCache = locationCache
                    notifyDataSetChanged()
                }
            })

            orderingEnabled.observe(viewLifecycleOwner, FlagObserver(FlagObserver.SORT_DRAG, this@PlanTabListFragment))
            // Every reloadRequest value empties the shown items before loading them again.
            reloadRequest.observe(viewLifecycleOwner, Observer {
                clearItems()
                loadItems()
            })
        }
    }

    override fun performRefresh(): SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Sync runs only when the application has a current organisation with a non-null id;
        // otherwise the refresh does nothing.
        planViewModel.getApplication<MyOperationApplication>().getCurrentOrg()?.id?.run {
            planViewModel.syncManager.sync(this)
        }
    }

    override fun openDirections(zalmeLorListObject: ZalmeLorListObject) {
        (activity?.application as MyOperationApplication).run {
            analytics.logEvent("PLAN_DIRECTIONS_CLICKED", null)
        }

        // When getCenterPoint returns null, null latitude and longitude are passed to
        // launchDirections.
        val point = BoundaryUtils.getCenterPoint(zalmeLorListObject.activeBoundary)
        UrlResolver.launchDirections(
            context,
            point?.lat,
            point?.lon
        )
    }


    override fun openWorkEditor(zalmeLorListObject: ZalmeLorListObject) {
        (activity?.application as MyOperationApplication).run {
            analytics.logEvent(
                "PLAN_EDIT_WORK",
                null
            )
        }
        // Opens CreatePlannedWorkActivity for the tapped work's entity id, with an edit flag from
        // canEditWork, using a scene transition from the hosting activity.
        requireActivity().run {
            startActivity(
                Intent(
                    this,
                    CreatePlannedWorkActivity::class.java
                ).apply {
                    putExtra("work id", zalmeLorListObject.zalmeLorEntity.id)
                    putExtra("edit_work", planViewModel.canEditWork())
                },
                ActivityOptions.makeSceneTransitionAnimation(
                    this
                ).toBundle()
            )
        }
    }

    /**
     * Scoped to the activity, so other fragments of that activity asking it for PlanTabViewModel
     * get the same instance and state.
     */
    override fun createViewModel(): BaseListViewModel<ZalmeLorListObject> =
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(context?.applicationContext as MyOperationApplication)
        ).get(PlanTabViewModel::class.java)

    /**
     * After the base update, a nonzero value shows the filter bar; a zero value also shows it,
     * with the empty-filter view hidden, unless the hide case below applies.
     */
    override fun updateFilterVisibility(sortAndNoResultsValue: Int) {
        super.updateFilterVisibility(sortAndNoResultsValue)
        if (sortAndNoResultsValue != 0) {
            filtererView.visibility = View.VISIBLE
        } else if (searchView.query.isEmpty() && planViewModel.filterGroups.all { it.items.isNullOrEmpty() }) {
            // Nothing to filter by and no search query: hide the filter bar.
            filtererView.visibility = View.GONE
        } else {
            filtererView.visibility = View.VISIBLE
            filterEmptyView.visibility = View.GONE
        }
    }

    companion object {
        private val FILTER_KEY = "PLAN_WORK_LIST_FILTER"
        private val SORT_KEY = "PLAN_WORK_LIST_SORTING"
        const val TAB_INDEX = 0
    }
}
