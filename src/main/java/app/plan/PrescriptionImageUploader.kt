/*
 * Builds a suspend block that runs a create-then-fetch sequence for a prescription resource
 * pointing at an already uploaded file. The Location header of the create response supplies the
 * new id. That id is used to download the full resource, save it locally and hand it to the view
 * model. A failure at either step is logged and ends the sequence without touching the view model.
 */
package app.plan

import android.net.Uri
import app.model.RxResourceEntity
import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.api.axiom.generated.v3.RxResource
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

// Registers the uploaded file as a prescription, then fetches, stores and shows the created prescription.
internal fun prescriptionImageUploader(
    viewModel: WorkPlanViewModel,
    fileUri: String
): suspend CoroutineScope.() -> Unit = {
    val prescriptionRepository = viewModel.prescriptionRepository
    val orgId = viewModel.currentOrgId()
    val rxResourceEntity = RxResourceEntity()
    rxResourceEntity.fileUri = fileUri
    val prescriptionUpSyncer = prescriptionRepository.prescriptionUpSyncer
    val catalogUrl = MyOpsEnvironment.env.apiCatalogUrl
    val rxResource = RxResource()
    val fileLink = Link()
    fileLink.rel = "file"
    fileLink.uri = catalogUrl + "files/" + rxResourceEntity.fileUri
    rxResource.links.add(fileLink)
    val sourceLink = Link()
    sourceLink.rel = "source"
    sourceLink.uri = catalogUrl + "contributionDefinitions/work_planner"
    rxResource.links.add(sourceLink)

    var prescription: RxResourceEntity? = null
    var lastPathSegment: String?
    try {
        // Retrofit's execute() runs the request synchronously on the calling thread.
        val execute = prescriptionUpSyncer.prescriptionService.createPrescription(orgId, rxResource).execute()
        if (execute.isSuccessful) {
            // The new prescription's id is the last path segment of the Location header, so a
            // header ending in /prescriptions/abc gives abc.
            lastPathSegment = Uri.parse(execute.raw().headers["Location"]).lastPathSegment
        } else {
            val errorBody = execute.errorBody()
            AppLogger.logError("s", "Error creating prescription: " + errorBody?.string())
            // A null segment marks failure, and the fetch below is then skipped.
            lastPathSegment = null
        }
    } catch (e: IOException) {
        AppLogger.logErrorWithThrowable("s", "Error creating prescription", e)
        lastPathSegment = null
    }

    if (lastPathSegment != null) {
        val prescriptionDownSyncer = prescriptionRepository.prescriptionDownSyncer
        // An IOException from this fetch is caught and logged, leaving the prescription unset.
        try {
            val response = prescriptionDownSyncer.prescriptionDownloadService.getPrescription(lastPathSegment).execute()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // The downloaded body is wrapped with the current org id before it is saved,
                    // so the stored entity belongs to that organisation.
                    prescription = RxResourceEntity(orgId, body)
                    prescriptionDownSyncer.prescriptionStore.saveAndUpdatePrescriptions(listOf(prescription))
                }
            } else {
                val errorBody = response.errorBody()
                AppLogger.logError("r", "Error fetching prescription: " + errorBody?.string())
            }
        } catch (e: IOException) {
            AppLogger.logErrorWithThrowable("r", "Error fetching prescription", e)
        }
    }
    if (prescription != null) {
        // pendingPrescription is set even when the entity has no resource id; the image is loaded
        // only when an id exists.
        viewModel.pendingPrescription = prescription
        val prescriptionId = prescription.resourceId
        if (prescriptionId != null) {
            viewModel.loadPrescriptionImage(prescriptionId)
        }
    }
}
