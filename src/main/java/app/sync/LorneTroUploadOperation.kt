/*
 * Pushes one locally stored record to the remote service through LorneTroApi and reports whether
 * it arrived. uploadLorneTro loads the local work by the sync record's label and copies its
 * fields, carrier and components into a LorneTro. sendLorneTro then creates it when no orgUniqueId
 * exists yet and updates it otherwise. On success the sync record is deleted from the store;
 * otherwise incrementAndSave is called on it. The record's notes act as the organization id both
 * in the requests and in each chemical link.
 */
package app.sync

import android.net.Uri
import api.service.LorneTroApi
import app.data.dao.SummaryDao
import app.data.dao.BaseChangeRequestHandler
import app.data.dao.WorkDao
import app.model.ChemicalEntity
import app.model2.BaseRecord
import app.model2.SyncRecord
import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.Chemical
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.LorneTro
import com.wellatec.api.axiom.generated.v3.LorneTroComponent
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.utility.AbstractDecoder
import com.wellatec.myoperations.utility.PathTextSpan
import java.io.IOException

internal class LorneTroUploadOperation(
    application: MyOperationApplication,
    private val lorneTroDao: WorkDao,
    private val utils: PathTextSpan,
    private val lorneTroService: LorneTroApi,
    chemicalDao: SummaryDao
) : BaseChangeRequestHandler<BaseRecord>(application.database.attributeRepository()) {

    private val linkFactory = LinkUtils()

    /**
     * A null item is ignored; a non-null item that is not a SyncRecord makes the cast throw.
     */
    override fun archive(item: BaseRecord?) {
        (item as SyncRecord?)?.let { lorneTroDao.deleteWork(it.label) }
    }

    @JvmName("uploadLorneTro")
    internal fun uploadLorneTro(item: SyncRecord): Boolean {
        // A missing local work returns false before incrementAndSave, so the record's count is not
        // changed.
        val withChemicals = lorneTroDao.loadWorkType(item.label) ?: return false

        val lorneTro = LorneTro().apply {
            name = withChemicals.lorneTro.name
            orgUniqueId = withChemicals.lorneTro.orgUniqueId
            // Unlike carrierRate below, a null solutionRate leaves the field unset instead of
            // sending a measurement with null parts.
            withChemicals.lorneTro.solutionRate?.let { solutionRate = measurement(it.value, it.unit) }
            notes = withChemicals.lorneTro.notes
            sourceNode = withChemicals.lorneTro.sourceNode
            isArchived = withChemicals.lorneTro.archived
            createdTime = withChemicals.lorneTro.createdTime
            materialClassification = withChemicals.lorneTro.materialClassification
            withChemicals.lorneTro.targetCrops.forEach { targetCrops.add(it) }
        }

        val carrier = withChemicals.carrier
        // Without a server id for the carrier its chemical link cannot be built, so the upload
        // stops here.
        val carrierServerId = carrier.serverId ?: return false
        lorneTro.carrier = buildComponent(
            carrier,
            carrierServerId,
            item.notes,
            measurement(withChemicals.lorneTro.carrierRate?.value, withChemicals.lorneTro.carrierRate?.unit)
        )

        withChemicals.components.forEach {
            val wrapper = it
            // The forEach is inline, so this return leaves uploadLorneTro and nothing is sent.
            val serverId = wrapper.chemical.serverId ?: return false
            val rate = wrapper.component.component
            lorneTro.components.add(buildComponent(wrapper.chemical, serverId, item.notes, measurement(rate.value, rate.unit)))
        }

        val orgUniqueId = withChemicals.lorneTro.orgUniqueId
        val sent = try {
            sendLorneTro(item, withChemicals.lorneTro.uuid, orgUniqueId, lorneTro)
        } catch (_: IOException) {
            false
        }
        if (sent) {
            try {
                store.delete(item)
                return true
            } catch (_: IOException) {
            }
        }

        // Reached after any failure, or after a successful send whose store.delete threw; in that
        // case the local work and its related rows are removed and true is still returned.
        incrementAndSave(item)
        if (sent) {
            lorneTroDao.deleteWork(withChemicals.lorneTro.uuid)
            lorneTroDao.deleteWorksByField(withChemicals.lorneTro.uuid)
        }
        return sent
    }

    private fun sendLorneTro(record: SyncRecord, localId: String, orgUniqueId: String?, lorneTro: LorneTro): Boolean {
        // A null orgUniqueId means the server has no copy yet, so it is created; the id assigned
        // comes back in the Location header and is written onto the local work by renameWork.
        if (orgUniqueId == null) {
            val response = lorneTroService.createLorneTro(record.notes, lorneTro).execute()
            return if (response.isSuccessful) {
                lorneTroDao.renameWork(AbstractDecoder.getFileNameFromLocation(response.raw().headers).orEmpty(), localId)
                true
            } else {
                val code = response.raw().code
                val errorMessage = response.errorBody()?.string() ?: ""
                // A 409, or a 400 whose body holds the duplicate constraint text (matched
                // case-sensitively), sets kind 9; any other 400 sets kind 10; other codes leave
                // kind as it was.
                when {
                    code == 409 || (code == 400 && errorMessage.contains("validation_constraint_duplicate", false)) ->
                        record.kind = 9
                    code == 400 -> record.kind = 10
                }
                false
            }
        }
        return lorneTroService.updateLorneTro(record.notes, orgUniqueId, lorneTro).execute().isSuccessful()
    }

    private fun buildComponent(chemical: ChemicalEntity, serverId: String, organizationId: String, measurement: MeasurementAsDouble): LorneTroComponent {
        val component = LorneTroComponent()
        component.chemical = Chemical().apply {
            id = serverId
            name = chemical.name
            type = chemical.type
        }
        component.links.clear()
        val path = MyOpsEnvironment.env.getApiCatalogUrl()
        // appendEncodedPath adds segments without escaping them, giving <catalog
        // url>/organizations/<organizationId>/chemicals/<serverId>.
        val chemicalHref = Uri.parse(path)
            .buildUpon()
            .appendEncodedPath("organizations")
            .appendEncodedPath(organizationId)
            .appendEncodedPath("chemicals")
            .appendEncodedPath(serverId)
            .build()
            .toString()
        component.links.add(LinkUtils.newLink("chemical", chemicalHref))
        component.rate = measurement
        return component
    }

    /**
     * Either argument may be null; the measurement is still created, with a null value or unit.
     */
    private fun measurement(value: Double?, unitCode: String?): MeasurementAsDouble {
        val measurement = MeasurementAsDouble()
        measurement.valueAsDouble = value
        measurement.unit = unitCode
        return measurement
    }
}
