package app.sync

import api.service.FileApi
import app.data.dao.ItemRepository
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.File

/**
 * What PrescriptionSyncContinuation needs to down-sync the org's files: the paged fetcher, the
 * file API and the local file store.
 */
class FileDownSyncer(
    val responseConverter: PagedFetcher<File>,
    val api: FileApi,
    val localDao: ItemRepository
)
