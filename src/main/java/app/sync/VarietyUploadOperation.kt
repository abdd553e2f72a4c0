/*
 * Uploads one locally stored variety to VarietyApi and reports success. uploadVariety copies the
 * local entity into a Variety and calls sendVariety. sendVariety updates the variety when a server
 * id is known; otherwise it creates it and links the returned id back to the local row. A
 * successful send deletes the archive record from the store; otherwise incrementAndSave is called.
 */
package app.sync

import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.myoperations.utility.AbstractDecoder
import com.wellatec.myoperations.utility.PathTextStyle
import api.service.VarietyApi
import app.changerequest.dao.ProductRepository
import app.data.dao.OrderDao
import app.data.dao.BaseChangeRequestHandler
import app.model.VarietyEntity
import app.model2.ArchiveRecord
import app.model2.BaseRecord
import java.io.IOException

internal class VarietyUploadOperation(
    internal val varietyDao: OrderDao,
    varietyChangeRequestDao: ProductRepository,
    internal val varietyService: VarietyApi,
    private val helper: PathTextStyle
) : BaseChangeRequestHandler<BaseRecord>(varietyChangeRequestDao) {

    /**
     * A null item is ignored; any other BaseRecord subtype makes the cast throw.
     */
    override fun archive(item: BaseRecord?) {
        (item as ArchiveRecord?)?.let { varietyDao.deleteOrder(it.label) }
    }

    fun uploadVariety(item: ArchiveRecord): Boolean {
        val local = varietyDao.findOrder(item.label) ?: return false
        val variety = Variety().apply {
            id = local.serverId
            name = local.name
            companyName = local.companyName
            archived = local.archived
            referenceId = local.referenceId
            cropName = local.cropName
        }
        val synced = try {
            sendVariety(item, local, variety)
        } catch (_: IOException) {
            false
        }
        if (synced) {
            try {
                store.delete(item)
                return true
            } catch (_: IOException) {
            }
        }
        // Also reached when the send worked but store.delete threw, and then false is returned.
        incrementAndSave(item)
        return false
    }

    private fun sendVariety(item: ArchiveRecord, local: VarietyEntity, variety: Variety): Boolean {
        val serverId = local.serverId
        return if (serverId != null) {
            varietyService.updateVariety(local.orgId, serverId, variety).execute().isSuccessful()
        } else {
            val response = varietyService.createVariety(local.orgId, variety).execute()
            if (response.isSuccessful()) {
                varietyDao.linkOrder(AbstractDecoder.getFileNameFromLocation(response.raw().headers).orEmpty(), local.id)
                true
            } else {
                // Only a conflict sets kind 9; other failed responses leave kind unchanged.
                if (response.raw().code == 409) {
                    item.kind = 9
                }
                false
            }
        }
    }
}
