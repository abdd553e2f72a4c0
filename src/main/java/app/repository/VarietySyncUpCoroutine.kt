/*
 * Runs the variety sync for an organization, then uploads every stored change request listed under
 * that id while holding the sync lock, logging start and finish reports.
 */
package app.repository

import app.changerequest.dao.ProductRepository
import com.wellatec.myoperations.utility.AppLogger

private suspend fun varietySyncUpCoroutine(repository: VarietyViewModel, syncId: String) {
  AppLogger.logInfoReport(repository.getTag(), "Variety up sync started", true)
  VarietyViewModel.syncVarieties(repository, syncId)
  // Upload every pending change request of the organization while holding the sync lock
  synchronized(repository.syncHelper.lorneTroLock) {
    val uploader = repository.syncHelper.resourceSync
    (uploader.store as ProductRepository).listByKey(syncId).forEach { uploader.uploadVariety(it) }
  }
  // Reached only when every upload returned without throwing.
  AppLogger.logInfoReport(repository.getTag(), "Variety up sync finished for org $syncId", true)
}
