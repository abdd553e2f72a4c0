package app.repository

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
        // Uploads run under syncHelper.lock, so they never interleave with other code locking the
        // same object, and they finish before the chemical and fertilizer syncs start.
        synchronized(syncHelper.lock) {
            val uploader = syncHelper.uploader
            // Uploads every stored record of the organization
            for (record in uploader.recordDao.getRecordsByOrgId(orgId)) {
                uploader.upload(record)
            }
        }
        ProductViewModel.syncChemicals(repository, orgId)
        ProductViewModel.syncFertilizers(repository, orgId)

        AppLogger.logInfoReport("o",
            "Chemicals up sync finished for org $orgId",true
        )
    }
}
