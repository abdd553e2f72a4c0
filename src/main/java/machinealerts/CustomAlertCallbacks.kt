/*
 * Callback contract for creating or updating a custom alert of a given alert type, and for asking
 * the caller to reload.
 */
package machinealerts

import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest

interface CustomAlertCallbacks {
	fun createCustomAlert(customAlertRequest: CustomAlertRequest, alertType:String)
	fun reload()
	fun updateCustomAlert(customAlertId: String, customAlertBody: CustomAlertCriteria?, alertType: String)

}
