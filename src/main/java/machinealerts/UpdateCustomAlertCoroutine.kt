/*
 * Saves a custom alert for the current organisation and then reloads the alerts for the request's
 * machine. A non-null alert id updates that alert, and a null id creates a new one. The reload
 * waits for the save call to return.
 */
package machinealerts

import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsViewModel

class UpdateCustomAlertCoroutine(
    private val alertId: String?,
    private val viewModel: MachineAlertsViewModel,
    private val alertRequest: CustomAlertRequest
) {

    suspend operator fun invoke() {
        val orgId = viewModel.appContext.currentOrg.id

        if (alertId != null) {
            viewModel.customAlertRepository.updateCustomAlert(
                orgId,
                alertId,
                alertRequest
            )
        } else {
            viewModel.customAlertRepository.createNewCustomAlert(
                orgId,
                alertRequest
            )
        }

        // The request must carry a machine id. With none, the !! throws here, after the save has
        // already been sent.
        viewModel.getCustomAlerts(
            viewModel.appContext.currentOrg.id,
            alertRequest.machineId!!
        )
    }
}
