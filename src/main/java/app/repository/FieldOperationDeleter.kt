/*
 * Sends a delete request for field operations to the remote service for the current organization.
 * For each response entry marked successful, it removes the matching local record through the DAO.
 * It returns every response entry, or an empty list when the HTTP status fails or an I/O error
 * occurs.
 */
package app.repository

import api.service.DataEditingService
import app.data.dao.FieldOperationReportBuilder
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteRequest
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteResponse
import java.io.IOException

class FieldOperationDeleter(
    private val application: MyOperationApplication,
    private val fieldOperationDao: FieldOperationReportBuilder,
    private val apiService: DataEditingService
) {
    fun deleteFieldOperations(request: DeleteRequest): List<DeleteResponse> {
        var result = emptyList<DeleteResponse>()
        val org = application.currentOrg
        return try {
            // execute() blocks the calling thread until the response arrives.
            val response = apiService.deleteFieldOperations(org.id, request).execute()
            if (response.isSuccessful) {
                result = response.body()?.values ?: emptyList()

                // Failed entries are still returned to the caller but keep their local rows; a
                // null fieldOperationId is passed on as an empty string.
                result.filter { it.isSuccessful() }
                    .forEach { it ->
                        fieldOperationDao.deleteOperationById(it.fieldOperationId ?: "")
                    }
            }

            result

        } catch (e: IOException) {
            emptyList()
        }


    }

}
