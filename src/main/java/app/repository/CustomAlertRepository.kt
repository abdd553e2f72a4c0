/*
 * Wraps a custom-alert API client in suspend calls that pass an organization id, plus an alert id
 * or request body, to the matching endpoint. Write calls return nothing. A network failure on a
 * write is only logged through AppLogger. Read calls return null when the request fails, after a
 * debug log. The class holds no state apart from the injected client.
 */
package app.repository

import android.util.Log
import app.customalerts.api.CustomAlertApi
import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest
import com.wellatec.myoperations.apiservices.pojos.CustomAlertResponse
import com.wellatec.myoperations.apiservices.pojos.SupportedEquipmentResponse
import com.wellatec.myoperations.utility.AppLogger
import retrofit2.HttpException
import java.io.IOException

class CustomAlertRepository(private val alertRepository: CustomAlertApi) {
    /**
     * Only IOException is caught here and in the other write calls, so an HttpException from a
     * rejected request reaches the caller.
     */
    suspend fun createNewCustomAlert(orgId: String, request: CustomAlertRequest) {
        try {
            alertRepository.createAlert(orgId, alert = request)
        } catch (e: IOException) {
            AppLogger.logErrorWithThrowable("t", "Failed to create custom alert data.", e)
        }
    }

    /**
     * Sends the whole request to replaceAlert, so the stored alert is overwritten with
     * alertRequest rather than removed; outright removal goes through deleteCustomAlertAndID.
     */
    suspend fun deleteCustomAlert(orgId: String, alertId: String, alertRequest: CustomAlertRequest) {
        try {
            alertRepository.replaceAlert(orgId = orgId, alertId = alertId, alert = alertRequest)
        } catch (e: IOException) {
            AppLogger.logErrorWithThrowable("t",  "Failed to delete custom alert data.", e)
        }
    }

    suspend fun deleteCustomAlertAndID(orgId: String, alertId: String) {
        try {
            alertRepository.deleteAlert(orgId = orgId, alertId = alertId)
        } catch (e: IOException) {
            AppLogger.logErrorWithThrowable("t", "Failed to delete custom alert data.", e)
        }
    }

    // Returns the alert of the given machine, or null when there is none or more than one
    suspend fun getCustomAlerts(orgId: String, machineId: String): CustomAlertResponse? {
        return try {
            // Fetches every alert of the organization and narrows to the machine locally, so the
            // cost grows with the organization's alert count.
            val response = alertRepository.getAlerts(orgId)
            response.filter {
                it.machineId == machineId
            }.singleOrNull()
        } catch (j: HttpException) {
            Log.d("ObbeVo", "Unable to fetch alerts $j")
            null
        } catch (e: IOException) {
            Log.d("ObbeVo", "Unable to fetch alerts $e")
            null
        }
    }

    suspend fun getSupportedEquipment(): List<SupportedEquipmentResponse>? {
        return try {
            // A null result marks a failed fetch and is distinct from an empty list returned by
            // the server.
            alertRepository.getSupportedEquipment()
        } catch (j: HttpException) {
            Log.d("ObbeVo", "Unable to fetch alerts $j")
            null
        } catch (e: IOException) {
            Log.d("ObbeVo", "Unable to fetch alerts $e")
            null
        }
    }

    suspend fun updateCustomAlert(
        orgId: String,
        alertId: String,
        alertRequest: CustomAlertRequest
    ) {
        try {
            alertRepository.updateAlert(orgId = orgId, alertId = alertId, alert = alertRequest)
        } catch (e: IOException) {
            AppLogger.logErrorWithThrowable("t", "Failed to update custom alert data.", e)
        }
    }
}
