/*
 * Deletes a custom alert for the current organisation and then reloads the alert list. With
 * criteria, the delete sends a body made of the alert type and just that criterion. Without
 * criteria, the delete names only the request id. The reload starts only after the delete call has
 * returned.
 */
package machinealerts

import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsViewModel

internal class DeleteCustomAlertAction(
        private val criteria: CustomAlertCriteria?,
        private val alertType: String,
        private val viewModel: MachineAlertsViewModel,
        private val requestId:String
) {

    private val customAlertRepository = viewModel.customAlertRepository

    suspend fun run() {
        if(criteria!=null) {
            val customAlertBody = CustomAlertRequest(alertType, listOf(criteria))
            customAlertRepository.deleteCustomAlert(viewModel.appContext.currentOrg.id, requestId, customAlertBody)
        }
        else{
            customAlertRepository.deleteCustomAlertAndID(viewModel.appContext.currentOrg.id,requestId)
        }
        // Refreshes with the organisation id and the alert type that was passed in.
        viewModel.getCustomAlerts(viewModel.appContext.currentOrg.id,alertType)
    }
}
