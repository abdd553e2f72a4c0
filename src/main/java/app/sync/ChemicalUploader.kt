/*
 * Pushes one locally drafted chemical or fertilizer to the server and updates the local
 * change-request queue to match the outcome. uploadRecord loads the summary by the draft's label,
 * picks the fertilizer or chemical API by category, and updates when a server id exists or creates
 * otherwise. A successful create stores a value taken from the response Location header on the
 * summary. The request is deleted from the store on success and counted and saved otherwise, while
 * archive removes the summaries for a draft's label.
 */
package app.sync

import api.service.ChemicalService
import api.service.FertilizerApi
import app.data.dao.BaseChangeRequestHandler
import app.data.dao.SummaryDao
import app.model2.BaseRecord
import app.model2.DraftRecord
import com.wellatec.api.axiom.generated.v3.Fertilizer
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.AbstractDecoder
import com.wellatec.myoperations.utility.ChemicalMapper
import java.io.IOException
import java.net.HttpURLConnection

internal class ChemicalUploader(
    application: MyOperationApplication,
    private val chemicalDao: SummaryDao,
    private val converter: ChemicalMapper,
    private val chemicalService: ChemicalService,
    private val fertilizerService: FertilizerApi
) : BaseChangeRequestHandler<BaseRecord>(application.database.changeRequestItemRepository()) {

    /**
     * A non-null request that is not a DraftRecord throws ClassCastException; null does nothing.
     */
    override fun archive(request: BaseRecord?) {
        (request as DraftRecord?)?.apply {
            chemicalDao.deleteSummaries(label)
        }
    }

    fun uploadRecord(changeRequest: DraftRecord): Boolean {
        // With no summary for the label this returns false without touching the store, so the
        // request is neither deleted nor counted.
        val chemicalSummary = chemicalDao.loadSummary(changeRequest.label) ?: return false

        var success = false
        try {
            // Only the exact category "FERTILIZER" goes to the fertilizer API; any other value,
            // null included, is sent as a chemical.
            if (chemicalSummary.category == "FERTILIZER") {
                val fertilizer = Fertilizer().apply {
                    id = chemicalSummary.serverId
                    name = chemicalSummary.name
                    type = chemicalSummary.type
                    category = chemicalSummary.category
                    companyName = chemicalSummary.companyName
                    materialClassification = chemicalSummary.materialClassification
                    carrier = chemicalSummary.carrier
                    archived = chemicalSummary.archived
                    referenceId = chemicalSummary.referenceId
                    restrictedUse = chemicalSummary.restrictedUse
                }
                val serverId = chemicalSummary.serverId
                // A server id means the record already exists remotely, so it is updated, and only
                // the HTTP status decides success.
                if (serverId != null) {
                    success = fertilizerService.updateFertilizer(
                        chemicalSummary.orgId,
                        serverId,
                        fertilizer
                    ).execute().isSuccessful
                } else {
                    val response = fertilizerService.createFertilizer(
                        chemicalSummary.orgId,
                        fertilizer
                    ).execute()
                    val okResponse = response.raw()
                    if (response.isSuccessful) {
                        // Stores the name parsed from the Location header, or an empty string when
                        // there is none, against the summary's local id.
                        chemicalDao.updateSummaryStatus(
                            AbstractDecoder.getFileNameFromLocation(okResponse.headers).orEmpty(),
                            chemicalSummary.id
                        )
                        success = true
                    } else if (okResponse.code == HttpURLConnection.HTTP_CONFLICT) {
                        //This item has already been created by another resource
                        changeRequest.kind = 9
                    }
                }
            } else {
                // Chemicals are built through ChemicalMapper, while fertilizers have their fields
                // copied one by one above.
                val chemical = ChemicalMapper.toChemical(chemicalSummary)
                val serverId = chemicalSummary.serverId
                if (serverId != null) {
                    success = chemicalService.updateChemical(
                        chemicalSummary.orgId,
                        serverId,
                        chemical
                    ).execute().isSuccessful
                } else {
                    val response = chemicalService.createChemical(
                        chemicalSummary.orgId,
                        chemical
                    ).execute()
                    val okResponse = response.raw()
                    if (response.isSuccessful) {
                        chemicalDao.updateSummaryStatus(
                            AbstractDecoder.getFileNameFromLocation(okResponse.headers).orEmpty(),
                            chemicalSummary.id
                        )
                        success = true
                    } else if (okResponse.code == HttpURLConnection.HTTP_CONFLICT) {
                        //This item has already been created by another resource
                        changeRequest.kind = 9
                    }
                }
            }

            // A conflict sets kind to 9 but leaves success false, so that request is still counted
            // and saved below. Failure keeps the summary for the retry; archive deletes it by label.
            if (success) {
                store.delete(changeRequest)
            } else {
                incrementAndSave(changeRequest)
            }
        } catch (e: IOException) {
            incrementAndSave(changeRequest)
        }

        // True only when the update or create call returned 2xx; the caller gets the same false
        // for a missing summary, any other status and an IOException.
        return success
    }
}
