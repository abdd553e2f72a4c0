/*
 * Downloads cotton harvest modules for field operations and stores them locally. beginDownload
 * launches HarvestIdentificationBeginLambda in the caller's scope. startProcessing fetches each
 * field operation's modules concurrently, one chunk at a time. For each chunk it then replaces the
 * stored module rows and deletes the processed field operations.
 */
package app.solbelor

import app.model.CottonHarvestIdentificationModuleEntity
import app.repository.CottonModuleSync
import app.repository.FieldOperationRepository
import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HarvestModuleDownloader(
    val harvestModuleRepository: CottonModuleSync,
    val fieldOperationRepository: FieldOperationRepository,
    val dispatcher: CoroutineDispatcher
) {

    fun CoroutineScope.beginDownload(orgEntity: OrgEntity) =
        launch { HarvestIdentificationBeginLambda(this@HarvestModuleDownloader, orgEntity, this).invoke() }

    fun startProcessing(orgEntity: OrgEntity, fieldOpIds: List<String>, parentScope: CoroutineScope) {
            parentScope.launch(dispatcher) {
                // Field operations are downloaded in batches of 50.
                val chunks = fieldOpIds.distinct().chunked(50)

                chunks.forEach { chunk ->
                    val updatedFieldOpIds = chunk.toMutableList()
                    val jobs = chunk.map { fieldOpId ->
                        async(dispatcher) {
                            try {
                                val modules = harvestModuleRepository.fetchCottonModules(fieldOpId)
                                modules.map { CottonHarvestIdentificationModuleEntity(it, fieldOpId) }
                            } catch (ex: Exception) {
                                // A failed fetch yields no modules and drops its id, so that
                                // operation's stored rows and field operation record are left
                                // untouched.
                                updatedFieldOpIds.remove(fieldOpId)
                                emptyList<CottonHarvestIdentificationModuleEntity>()
                            }
                        }
                    }

                    val results = jobs.awaitAll().flatten()
                    // Writes happen only while the launched coroutine is still active.
                    if (isActive) {
                        // Rows for the successfully fetched ids are deleted first, then all
                        // modules fetched for the chunk are inserted.
                        harvestModuleRepository.cottonModuleDao.deleteImages(updatedFieldOpIds)
                        harvestModuleRepository.cottonModuleDao.insertImages(ArrayList(results))

                        // Delete the field operation downloaded.
                        // But only delete the successfully downloaded ones.
                        fieldOperationRepository.fieldOperationDao.deleteOperations(updatedFieldOpIds)

                    }
                }
            }
    }
}
