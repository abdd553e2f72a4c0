/*
 * Syncs crop types from the server into the store returned by fieldIdSource, posting progress to
 * syncStatus. Three paged fetches (general "all", general "active", and the current org's "all")
 * are turned into crop items with toCropItems. Only if the general fetch succeeded, the ids from
 * excludeUnmatchedFieldIds are deleted and the stored items are replaced with the merged list. An
 * IOException anywhere posts SYNC_FAILURE and is logged; other exceptions propagate.
 */
package app.repository

import app.sync.SyncStatus
import com.wellatec.api.axiom.generated.v3.CropType
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException

class CropTypeSyncCoroutine(
    private val repository: OperationSelectionViewModel
) {

    suspend operator fun invoke() {
        val application = repository.myOperationApplication
        val cropTypeService = repository.operationTypeSource
        val pagedFetcher = repository.cropTypes
        val syncStatus = repository.syncStatus
        val settingsDao = repository.fieldIdSource
        val tag = repository.TAG
        
        try {
            // Posted before any network call, so observers see the in-progress state during all
            // three fetches.
            syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)
            val generalCropsPageResponse =
                pagedFetcher.fetchAllPages(cropTypeService.getCropTypes("all"), null)
            val searchCropsPageResponse =
                pagedFetcher.fetchAllPages(cropTypeService.getCropTypes("active"), null)
            val org = application.getCurrentOrg()
            val organizationCropsPageResponse =
                pagedFetcher.fetchAllPages(
                    cropTypeService.getOrganizationCropTypes(org.id, "all"),
                    null
                )
            // A null body becomes an empty list, so the search and org lists can be empty without
            // stopping the sync.
            val allGeneralCropsFromServer = (generalCropsPageResponse.body() as List<CropType>?) ?: emptyList()
            val allSearchableCropsFromServer = (searchCropsPageResponse.body() as List<CropType>?) ?: emptyList()
            val allOrgCropsFromServer = (organizationCropsPageResponse.body() as List<CropType>?) ?: emptyList()

            // Only the general response decides the outcome. SYNC_SUCCESS is posted before the
            // conversions and store writes below run.
            if(generalCropsPageResponse.isSuccessful) {
                syncStatus.postValue(SyncStatus.SYNC_SUCCESS)
            } else {
                syncStatus.postValue(SyncStatus.SYNC_FAILURE)
                return
            }

            // The third argument is false only for the general crops, and only the org items get
            // an org id.
            val generalCrops = OperationSelectionViewModel.toCropItems(null, allGeneralCropsFromServer, false)
            val searchableCrops = OperationSelectionViewModel.toCropItems(null, allSearchableCropsFromServer, true)
            val currentOrg = application.getCurrentOrg()
            val orgCrops = OperationSelectionViewModel.toCropItems(currentOrg?.id, allOrgCropsFromServer, true)

            val cropIds = repository.excludeUnmatchedFieldIds(allGeneralCropsFromServer)

            // Delete the ids in chunks of 999
            val chunks = cropIds.chunked(999)
            // For example, 2500 ids give chunks of 999, 999 and 502, which means three deleteKeys
            // calls.
            for (chunk in chunks) {
                settingsDao.deleteKeys(chunk)
            }
            // All deletions finish before replaceAll writes the merged org, general and searchable
            // items.
            settingsDao.replaceAll(
                OperationSelectionViewModel.mergeDistinctItems(
                    items = orgCrops,
                    fallbackItems = generalCrops,
                    preferredItems = searchableCrops
                )
            )
        } catch (ioException: IOException) {
            // Also reached when an IOException comes from the store calls, after SYNC_SUCCESS was
            // already posted.
            syncStatus.postValue(SyncStatus.SYNC_FAILURE)
            AppLogger.logErrorWithThrowable(tag, "Failed to get crops data.", ioException)
        }
    }
}
