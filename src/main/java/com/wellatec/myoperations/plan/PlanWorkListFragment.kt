package com.wellatec.myoperations.plan

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.handlers.NavigationListener
import app.model.UserBusinessActivity
import app.plan.PlannedWorkAdapter
import app.plan.ZalmeLorListener
import app.ui.dispatch.CallbackDispatcher
import app.viewmodel.mapping.PlanTabViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import machinelist.ClickRouter

/**
 * The plan tab's list of work definitions, hosted by PlanTabFragment2 and sharing the activity's
 * PlanTabViewModel. A tap on a card goes to ClickRouter (selection); the edit button opens the work
 * in CreatePlannedWorkActivity.
 */
class PlanWorkListFragment : GenericListFragment2<ZalmeLorListObject>(), ZalmeLorListener {
    lateinit var planViewModel: PlanTabViewModel

    override fun isEditable() = false

    override fun isSearchEnabled() = true

    override fun isSortEnabled() = true

    override fun hasAddButton() = false

    override fun getAddCellTypeRes() = R.string.IWP_PLAN

    override fun getEmptyStateIconRes() = R.drawable.send_planned_work

    override fun getEmptyTextRes() = R.string.IWP_EMPTY_WORKLIST_PLAN_WORK_MESSAGE

    override fun getSearchEmptyTextRes() = R.string.no_results_found

    /** The sort sheet sorts with the plan view model's work sort (priority, sent status, progress...). */
    override fun initViewModels() {
        sortViewModel.setController(planViewModel.zalmeLorListSortUtil)
        sortViewModel.options = app.sort.order.SortOption.SortField.values()
        // Cards offer Edit (else View) while the user holds the org's setup-file permission (PlanTabViewModel.implementsForOrg).
        planViewModel.implementsForOrg.observe(viewLifecycleOwner) {
            (adapter as PlannedWorkAdapter?)?.userActivity = it as UserBusinessActivity?
            adapter?.notifyDataSetChanged()
        }
    }

    override fun createViewModel(): ListViewModel<ZalmeLorListObject> {
        val factory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        planViewModel = ViewModelProvider(requireActivity(), factory).get(PlanTabViewModel::class.java)
        return planViewModel
    }

    override fun createAdapter(): GenericListAdapter<ZalmeLorListObject> =
        PlannedWorkAdapter(
            requireContext(), CallbackDispatcher(this, 3), this, {},
            // The card's holder takes these as its network check and offline alert (an Edit tap needs the network).
            { ConnectivityUtils.isNetworkConnected(requireContext()) }, requireActivity() as NavigationListener,
            { ConfirmationDialogFragment.Factory.newInstanceWithDefaults(0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE, R.string.ok, 0, 0).show(childFragmentManager, null) }
        )

    @Suppress("UNCHECKED_CAST")
    override fun createSelectionHandler(): ItemActionListener<ZalmeLorListObject> =
        ClickRouter(this, 2) as ItemActionListener<ZalmeLorListObject>

    /** Opens the work; it can be edited when the adapter has the user's business activity. */
    override fun onZalmeLorSelected(zalmeLorListObject: ZalmeLorListObject) {
        CreatePlannedWorkActivity.Launcher.startForWork(
            requireActivity(), zalmeLorListObject.zalmeLorEntity.zalmeLor.uuid,
            (adapter as PlannedWorkAdapter).userActivity != null, zalmeLorListObject.getWorkType()
        )
    }

    override fun onZalmeLorChanged(zalmeLorListObject: ZalmeLorListObject) {
        adapter?.notifyDataSetChanged()
    }

    /** Leaves selection, editing and completing, and drops the selected works. */
    fun closePlanList() {
        planViewModel.clearSelection()
    }

    /** Leaves reorder mode: cards show their checkboxes again instead of drag handles. */
    fun closeReorderMode() {
        (adapter as PlannedWorkAdapter).readOnly = false
        adapter?.notifyDataSetChanged()
    }

    object Factory {
        fun newInstance(arguments: Bundle?): PlanWorkListFragment =
            PlanWorkListFragment().apply { this.arguments = arguments }
    }

    companion object {
        const val DEFAULT_INDEX4 = 4
    }
}
