/*
 * Uploads an organization's stored records and then syncs its chemicals and fertilizers, logging a
 * report before and after. The upload loop runs while holding the sync helper's lorneTroLock, so
 * it cannot overlap any other code that holds the same lock.
 */
package app.repository

import app.changerequest.dao.ItemRepository
import com.wellatec.myoperations.utility.AppLogger

private class ChemicalSyncTask(
    private val repository: ProductViewModel,
    private val orgId: String
) {
    suspend operator fun invoke() {
        AppLogger.logInfoReport("o",
            "Chemicals up sync started",true,
            )

        val syncHelper = repository.syncHelper
        // Only the upload loop holds the lock; the chemical and fertilizer syncs below run after
        // it is released.
        synchronized(syncHelper.lorneTroLock) {
            val uploader = syncHelper.contributionSync
            // Uploads every stored record of the organization
            for (record in (uploader.store as ItemRepository).listByKey(orgId)) {
                uploader.uploadRecord(record)
            }
        }
        ProductViewModel.syncChemicals(repository, orgId)
        ProductViewModel.syncFertilizers(repository, orgId)

        AppLogger.logInfoReport("o",
            "Chemicals up sync finished for org $orgId",true
        )
    }
}
