package app.setup.variety

import androidx.lifecycle.MutableLiveData
import app.model.VarietyEntity
import app.repository.VarietyViewModel
import com.wellatec.api.axiom.generated.v3.Variety
import java.io.IOException

/** Runs block off the main thread as one of the repository's tracked jobs. */
fun VarietyViewModel.launchInBackground(block: () -> Unit) = launchSyncJob(block)

/**
 * Sends the variety as edited (PUT when it has a server id, otherwise POST, as the variety upload does) and keeps
 * the local row in step on success; saveResult gets whether it went through. Call off the main thread.
 */
fun VarietyViewModel.saveVariety(variety: VarietyEntity, saveResult: MutableLiveData<Boolean>) {
    val body = Variety().apply {
        id = variety.serverId
        name = variety.name
        companyName = variety.companyName
        archived = variety.archived
        referenceId = variety.referenceId
        cropName = variety.cropName
    }
    val serverId = variety.serverId
    val saved = try {
        if (serverId == null) {
            // saveVariety(orgId, body) stores the created variety itself.
            saveVariety(variety.orgId, body) != null
        } else {
            varietyService.updateVariety(variety.orgId, serverId, body).execute().isSuccessful
                .also { ok -> if (ok) varietyDao.deleteOrderLines(listOf(variety)) } // the DAO's update (names swapped)
        }
    } catch (e: IOException) {
        false
    }
    saveResult.postValue(saved)
}
