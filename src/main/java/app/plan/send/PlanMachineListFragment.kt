/*
 * Shows a searchable, sortable, read-only list of machines, backed by a SendToGen4ViewModel scoped
 * to the parent fragment, so other fragments under that parent share one instance. The base list
 * fragment asks this class for its adapter, view model, listeners and empty-state resources.
 * onCreate then keeps a typed reference to the view model, and onViewCreated pushes each machines
 * update into the adapter. One DispatchingCallback serves as both the item action listener and the
 * adapter's row listener.
 */
package app.plan.send

import app.machines.MachineListAdapter as PlanMachineRecyclerAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks.DispatchingCallback
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import app.handlers.MyOperationViewModelFactory
import app.dispatch4.ItemActionListener as ItemSelectionListener
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel as MainViewModel
import app.model.MachineEntity
import machine.sort.SortOption
import machine.sort.SortPreferences

class PlanMachineListFragment : GenericListFragment2<MachineEntity>() {
    private lateinit var sendToGen4ViewModel: SendToGen4ViewModel

    override fun isSortEnabled(): Boolean {
        return true
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun isSearchEnabled(): Boolean {
        return true
    }

    override fun getAddCellTypeRes(): Int {
        return R.string.MACHINE
    }

    override fun createAdapter(): GenericListAdapter<MachineEntity> {
        // The adapter gets the application context, not the fragment's, and uses the callback from
        // createSortHandler as its row listener.
        return PlanMachineRecyclerAdapter(
            requireContext().applicationContext, createSortHandler() as ItemSelectionListener<MachineEntity>, recyclerView
        )
    }

    override fun createItemActionListener(): ItemActionListener<MachineEntity>? {
        @Suppress("UNCHECKED_CAST")
        return DispatchingCallback(this, 5) as ItemActionListener<MachineEntity>
    }

    /** The adapter's row click: a tap on a machine toggles it among the machines the work is sent to. */
    override fun createSortHandler(): ItemActionListener<MachineEntity> = createItemActionListener()!!

    override fun createViewModel(): MainViewModel<MachineEntity> {
        val factory =
            MyOperationViewModelFactory(context?.applicationContext as MyOperationApplication)
        // Scoping to requireParentFragment throws if there is no parent fragment, and returns the
        // parent's existing instance if one was already made.
        val vm = ViewModelProvider(requireParentFragment(), factory).get(
            SendToGen4ViewModel::class.java
        )
        // busy is set and setupSources run on every call, even when an existing instance is
        // returned.
        vm.busy = true
        vm.setupSources()
        return vm
    }

    override fun getSearchEmptyTextRes(): Int {
        return R.string.no_results_found
    }

    override fun getEmptyStateIconRes(): Int {
        return R.drawable.generic_avg
    }

    override fun getEmptyTextRes(): Int {
        return R.string.IWP_NO_ACTIVE_MACHINES_WITH_GEN4
    }

    override fun hasAddButton(): Boolean {
        return false
    }

    override fun initViewModels() {
        sortViewModel.setController(SortPreferences())
        sortViewModel.options = SortOption.SortKey.values()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if listViewModel is not the SendToGen4ViewModel from createViewModel;
        // the lateinit field must not be read before this line.
        sendToGen4ViewModel = listViewModel as SendToGen4ViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; each
        // update replaces the adapter's whole list and rebinds every row.
        sendToGen4ViewModel.machines.observe(viewLifecycleOwner) { machines ->
            val machineAdapter = adapter as PlanMachineRecyclerAdapter
            machineAdapter.machines = machines
            machineAdapter.notifyDataSetChanged()
        }
    }
}
