/*
 * Bundles a FileApi, a paged File fetcher and an ItemRepository into one internal value.
 */
package app.sync

import api.service.FileApi
import app.data.dao.ItemRepository
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.File

internal class FieldSyncDependencies(
    val fieldRepository: FileApi,
    val fileStore: PagedFetcher<File?>,
    val fileDao: ItemRepository
)
