/*
 * Shows a machine's alert list and handles the custom alert actions that its rows call back with.
 * onCreate gets the view model, and onCreateView and both callbacks need it to exist first.
 * onCreateView sets up the RecyclerView adapter and starts the custom alert fetch. It then
 * combines seven flows on the IO dispatcher and sends each result to the adapter while the view
 * lives. Zoom requests are passed up to the hosting fragment or activity.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest
import com.wellatec.myoperations.data.pojo.Extent
import app.ui2.VerticalSpacingDecoration
import app.handlers.MyOperationViewModelFactory
import app.dispatch2.combineFlows
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import machinealerts.CustomAlertCallbacks
import machinealerts.IdleAlertsFlow
import machinealerts.NotificationUiModelsCoroutine
import machinealerts.SpeedAlertsFlow
import app.map.MapExtentNavigator
import org.joda.time.DateTime
import app.ui.listeners.NotificationSettingsFragment

open class MachineAlertsFragment : Fragment(), MapExtentNavigator, CustomAlertCallbacks {

    lateinit var viewModel: MachineAlertsViewModel

    final override fun createCustomAlert(customAlertRequest: CustomAlertRequest, machineId: String) {
        // The call runs on the default dispatcher in the view model's scope, not the view's
        // lifecycle, and the toast below appears without waiting for it to finish.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default()) {
            viewModel.updateCustomAlert(machineId, customAlertRequest)
        }
        Toast.makeText(
            context, this.requireContext().getString(R.string.CUSTOM_ALERT_ADDED),
            Toast.LENGTH_LONG
        )
            .show()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(app)
        viewModel = ViewModelProvider(this, factory).get(MachineAlertsViewModel::class.java)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent, so the root's layout attributes are not
        // resolved against a container.
        val view = inflater.inflate(R.layout.fragment_machine_alerts, null)
        val recyclerView: RecyclerView =
            view.findViewById(R.id.machine_alerts_recycler_view)
        val adapter = MachineAlertAdapter(this, EditAlertsDialogLauncher(this))
        val dividerItemDecoration = VerticalSpacingDecoration(
            requireContext(),
            8f,
            8f
        )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(dividerItemDecoration)

        // A missing key raises an error here, and requireArguments throws if the fragment was
        // given no arguments at all.
        val machineId =
            requireArguments().getString("machine server id") ?: error("Must supply machine local id!")
        val organization = viewModel.appContext.currentOrg.id
        // Only alerts from the last seven days are shown
        val limit = DateTime.now().minusDays(7).withTimeAtStartOfDay().millis
        // The limit is the start of the day seven days back. At 15:00 on a Wednesday it is 00:00
        // on the previous Wednesday, so the window runs up to a day past 168 hours.
        val alertFlow = viewModel.notificationsRepository.notificationsDao.getNotificationsSince(
            organization,
            machineId,
            limit
        )
        val fields = viewModel.fieldsRepository.observeFieldsWithLastWork(viewModel.appContext.currentOrg.id)
        // alertsState keeps its initial empty list until this fetch completes and stores its
        // result.
        viewModel.getCustomAlerts(viewModel.appContext.currentOrg.id, machineId)
        val alertsState = viewModel.alertsState
        val userAccountName: String = viewModel.appContext.userAccountName
        val editAlertCustomPerms = viewModel.permissionsRepository.observeProductPermissions(
            userAccountName,
            viewModel.appContext.currentOrg.id,
            listOf("MANAGE_CUSTOM_ALERTS")
        )

        val idleAlertFlow = IdleAlertsFlow(
            viewModel.machinesRepository.machineLiveData(machineId).asFlow(),
            viewModel
        )
        val speedAlertFlow = SpeedAlertsFlow(
            viewModel.machinesRepository.machineLiveData(machineId)
                .asFlow(),
            viewModel
        )

        val buildUiModels =
            NotificationUiModelsCoroutine(viewModel, machineId)

        // flowOn moves the upstream work to the IO dispatcher. asLiveData then delivers results to
        // viewLifecycleOwner, so updates stop once the view is destroyed.
        combineFlows(
            alertFlow,
            fields,
            alertsState,
            editAlertCustomPerms,
            idleAlertFlow,
            speedAlertFlow,
            buildUiModels
        )
            .flowOn(viewModel.dispatcherProvider.io())
            .asLiveData().observe(viewLifecycleOwner) {
                // Only the List type is checked at run time, so the element type of the combined
                // value is not verified by this cast.
                @Suppress("UNCHECKED_CAST") adapter.submitList(it as List<MachineAlertRow>)
            }

        return view
    }

    final override fun reload() {

        val fragment = NotificationSettingsFragment()
        fragment.show(childFragmentManager, null)
    }

    final override fun updateCustomAlert(
        icon: String,
        customAlertCriteria: CustomAlertCriteria?,
        machineId: String
    ) {
        // This follows the same pattern as createCustomAlert: it launches on the default
        // dispatcher, and the deleted toast shows at once.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default()) {
            viewModel.deleteCustomAlertCriteria(icon, customAlertCriteria, machineId)
        }
        Toast.makeText(
            context,
            requireContext().getString(R.string.CUSTOM_ALERT_DELETED), Toast.LENGTH_LONG
        ).show()
    }

    final override fun zoomToExtent(extent: Extent) {
        // The parent fragment is asked first, and the activity only when there is no parent
        // fragment. If that host is not a MapExtentNavigator, the request is dropped.
        val target = (parentFragment ?: activity) as? MapExtentNavigator
        target?.zoomToExtent(extent)

    }


    companion object {
        const val INITIAL_INDEX = 0
        const val flags = 0
    }
}
