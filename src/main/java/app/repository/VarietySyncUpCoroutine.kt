package app.repository

import com.wellatec.myoperations.utility.AppLogger

private suspend fun varietySyncUpCoroutine(repository: VarietyViewModel, syncId: String) {
  AppLogger.logInfoReport(repository.getTag(), "Variety up sync started", true)
  // Fetching finishes before uploading starts; only the upload loop holds the sync lock.
  VarietyViewModel.syncVarieties(repository, syncId)
  // Upload every pending change request of the organization while holding the sync lock
  synchronized(repository.syncHelper.lock) {
    val uploader = repository.syncHelper.varietyUploader
    // Uploads run one at a time in list order under one lock for the whole batch.
    uploader.dao.listByOrgId(syncId).forEach { uploader.upload(it) }
  }
  AppLogger.logInfoReport(repository.getTag(), "Variety up sync finished for org $syncId", true)
}
