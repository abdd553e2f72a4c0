/*
 * Full-screen dialog listing a machine's planned work definitions, with edit and directions
 * actions. The view model is created in onCreate through the application's factory; onCreateView
 * inflates the binding, wires the view's actions, feeds the view's workDefinitions and
 * editButtonEnabled from view-model and permission LiveData through the two nested mappers, then
 * sets the machine server id from the arguments. Observers are tied to the view lifecycle, so they
 * stop with the view, and the binding is cleared in onDestroyView.
 */
package app.creatework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import com.wellatec.myoperations.utility.MapsIntentHelper
import app.model.UserBusinessActivity as PlanSelection
import app.ui.FragmentMachinePlannedWorkBinding
import app.zalmelor.MachinePlannedWorkViewModel as ZalmeLorListViewModel
import app.zalmelor.MachineZalmeLor
import app.handlers.MyOperationViewModelFactory
import androidx.lifecycle.LiveData
import app.managers.IotManager

class MachinePlannedWorkFragment : DialogFragment() {
    private lateinit var viewModel: ZalmeLorListViewModel
    private var binding : FragmentMachinePlannedWorkBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_White)

        val myOperationApplication =
            requireActivity().applicationContext as MyOperationApplication
        val myOperationViewModelFactory = MyOperationViewModelFactory(myOperationApplication)
        // Scoped to this fragment, so the view model survives configuration changes and ends with
        // the dialog.
        viewModel = ViewModelProvider(this, myOperationViewModelFactory)
            .get(ZalmeLorListViewModel::class.java)
    }

    override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached; the returned root is attached by the
        // fragment machinery.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_machine_planned_work, null, false)
        // Reads the same binding back from its root as a nullable local, which the wiring below
        // uses through safe calls.
        val binding = DataBindingUtil.getBinding<FragmentMachinePlannedWorkBinding>(this.binding!!.root)

        // Lets data-bound expressions observe LiveData only while the view lifecycle is active.
        binding?.lifecycleOwner = viewLifecycleOwner
        // Back simply dismisses the dialog.
        binding?.plannedWorkView?.backAction = { dismiss() }

        // Setup current list
        binding?.plannedWorkView?.workDefinitions?.addSource(
            viewModel.zalmeLorList,
            WorkDefinitionsMapper(binding)
        )

        binding?.plannedWorkView?.editButtonEnabled?.addSource(
            viewModel.planSelection,
            EditButtonEnabledUpdater(binding)
        )
        // Logs an analytics event, then opens the planned-work editor with the chosen work's
        // entity uuid and work type.
        binding?.plannedWorkView?.editAction = { currentEditWork ->
            (activity?.application as MyOperationApplication)
                .analytics
                .logEvent(null, "PLAN_EDIT_WORK")
            CreatePlannedWorkActivity.Launcher.startForWork(
                requireActivity(),
                currentEditWork.getZalmeLorEntity().zalmeLor.uuid,
                viewModel.getPlanSelectionId(),
                currentEditWork.getWorkType()
            )
        }
        // Without an active boundary there is no point to give directions to.
        binding?.plannedWorkView?.directionsAction = { machineWork ->
            (activity?.application as MyOperationApplication)
                .analytics
                .logEvent(null, "PLAN_DIRECTIONS_CLICKED")
            val point = machineWork.getActiveBoundary()?.extent?.center()
            if (point != null) MapsIntentHelper.openDirections(
                requireContext(),
                point.lat,
                point.lon
            )
        }
        // Set after the observers are registered; getString gives null when the argument key is
        // absent.
        viewModel.machineServerId.value = requireArguments().getString("bundleKeyMachineServerId")

        return this.binding!!.root
    }

    // The view's state holders are plain LiveData: a source feeds them while the view lives.
    private fun <T> LiveData<*>.addSource(source: LiveData<T>, onChanged: (T) -> Unit) =
        source.observe(viewLifecycleOwner, onChanged)

    // Work can be edited while the user holds the setup-file business activity in the current
    // org, as the plan tab checks it (PlanTabViewModel / PlanWorkListFragment).
    private val editPermission by lazy {
        // Created on first access, which happens when onCreateView registers the planSelection
        // source, so the activity must be available then.
        val app = requireActivity().application as MyOperationApplication
        IotManager.permissionsRepository.observePermission(app.userAccountName, app.currentOrg.id, "EDIT_CREATE_SETUP_FILE")
    }
    /**
     * Exposes the edit permission as the view model's planSelection; a non-null value enables the
     * edit button.
     */
    private val ZalmeLorListViewModel.planSelection: LiveData<PlanSelection?> get() = editPermission
    /**
     * True once the permission LiveData holds a value, false before that or when it holds null.
     */
    private fun ZalmeLorListViewModel.getPlanSelectionId() = editPermission.value != null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view; onCreateView sets it
        // again.
        binding = null
    }

    /**
     * Holds the binding captured in onCreateView and replaces the view's workDefinitions with the
     * wrapped list on each change.
     */
    private class WorkDefinitionsMapper(
        private val binding: FragmentMachinePlannedWorkBinding?
        ) : (List<ZalmeLorListObject>?) -> Unit {
        override fun invoke(value: List<ZalmeLorListObject>?) {
            // A null list throws; each entry is wrapped as a MachineZalmeLor.
            binding?.plannedWorkView?.workDefinitions?.value = value!!.map{ mWD -> MachineZalmeLor(mWD) }
        }

    }
    /**
     * Enables the edit button exactly when the permission value is non-null; for example, null
     * disables it.
     */
    private class EditButtonEnabledUpdater(
        private val binding: FragmentMachinePlannedWorkBinding?
    ) : (PlanSelection?) -> Unit{
        override fun invoke(value: PlanSelection?) {
            binding?.plannedWorkView?.editButtonEnabled?.value =(value != null)
        }

    }
}
