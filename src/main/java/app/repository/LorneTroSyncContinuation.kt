package app.repository

import app.changerequest.dao.AttributeRepository
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LorneTroSyncContinuation(
    val repository: LorneTroRepository,
    val orgId: String
) {

    suspend fun invoke(scope: CoroutineScope) {
        AppLogger.logInfoReport(repository.TAG, "Tank Mix up sync started", true)

        // Runs in scope, so it is cancelled with scope, and it is joined before the finished log
        // below.
        val tankMixJob = scope.launch(repository.dispatcherIO) {
            SyncTankMixesCoroutine(this, repository, orgId).run()
        }

        val lorneTroSync = repository.lorneTroSync
        // The lock is held for all of this org's uploads, blocking the thread until every
        // uploadLorneTro call returns.
        synchronized(lorneTroSync.lorneTroLock) {
            val lorneTroUpload = lorneTroSync.lorneTroSync
            (lorneTroUpload.store as AttributeRepository).listByKey(orgId).forEach { lorneTro ->
                lorneTroUpload.uploadLorneTro(lorneTro)
            }
        }

        tankMixJob.join()

        AppLogger.logInfoReport(repository.TAG, "Tank Mix up sync finished for org $orgId", true)
    }
}
