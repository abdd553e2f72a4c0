package app.repository

import app.sync.SyncStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun chemicalSyncDownCoroutine(
  repository: ProductViewModel,
  organizationId: String
) {
  repository.syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)
  val chemicalResults = ProductViewModel.syncChemicals(repository, organizationId)
  val fertilizerResults = ProductViewModel.syncFertilizers(repository, organizationId)

  // Cleanup runs only when no sync marked failure, so a failed download never deletes local rows.
  // The status is read on the main thread, after the values the syncs posted there.
  if (withContext(Dispatchers.Main) { repository.syncStatus.value } != SyncStatus.SYNC_FAILURE) {
    repository.syncStatus.postValue(SyncStatus.SYNC_SUCCESS)
  } else {
    return
  }

  // Cleanup unknown chemicals from local database
  val downloadedQuery = chemicalResults + fertilizerResults
  val chemicalSummariesNames = repository.chemicalDao.listSummaryNames(organizationId) as List<String>
  val toDelete = chemicalSummariesNames.filter { summaryName ->
    downloadedQuery.none { it == summaryName }
  }

  // Batches of 999 keep each delete within SQLite's bound-parameter limit.
  toDelete.chunked(999).forEach {
    repository.chemicalDao.deleteSummariesByField(organizationId, it)
  }
}
