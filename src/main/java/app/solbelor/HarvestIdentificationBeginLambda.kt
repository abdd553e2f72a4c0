/*
 * Lists every field operation id stored for the organization and sends them all to the harvest
 * downloader's processing, using the caller's scope. The class is called like a function.
 */
package app.solbelor

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.CoroutineScope

class HarvestIdentificationBeginLambda(
    private val service: HarvestModuleDownloader,
    private val entity: OrgEntity,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        val fieldOperationIds = service.fieldOperationRepository.fieldOperationDao.listOperationIds(entity.id)
        service.startProcessing(entity, fieldOperationIds, scope)
    }
}
