/*
 * Refreshes an organization's machine tags from the remote tag service into local storage and
 * exposes them as an observable stream. syncTags fetches the tags and trims tag-id filters to the
 * fetched ids. It then stores the tags and rebuilds tag-to-machine links, keeping only machines
 * the local database lists for the org. The steps run in that order on each call, and a failed
 * fetch leaves local data untouched.
 */
package app.repository

import api.service.MachineTagService
import app.data.dao.MachineDao
import app.data.dao.ChangeLogDao
import app.model.MachineTagLinkEntity
import app.model.TagEntity
import com.wellatec.myoperations.data.pojo.TagWithMachines
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

internal class MachineTagRepository(
    private val machineTagApi: MachineTagService,
    private val machineIdDao: MachineDao,
    private val tagsLocalStore: ChangeLogDao,
    private val dispatcherProvider: DispatcherSource,
    private val filterRepository: FilterRepository,
) {
    suspend fun syncTags(orgId: String) {
        // An HTTP error or I/O failure is logged and ends the sync before any local write; other
        // exceptions reach the caller.
        val tags = try {
            withContext(dispatcherProvider.io()) { machineTagApi.getMachineTags(orgId) }
        } catch (ex: HttpException) {
            AppLogger.logWarnDetailed("TagsRepository", "Unable to fetch machine tags", ex, true)
            return
        } catch (ex: IOException) {
            AppLogger.logWarnDetailed("TagsRepository", "Unable to fetch machine tags", ex, true)
            return
        }

        val tagIds = tags.map { it.id }
        tagsLocalStore.deleteChanges(ArrayList(tagIds))

        // Filter cleanup runs in batches of at most 999 ids; for example, 2,500 tag ids give
        // batches of 999, 999 and 502.
        val chunkedTagIds = tagIds.chunked(999)
        for (ids in chunkedTagIds) {
            withContext(filterRepository.dispatcherProvider.io()) {
                DeleteFiltersNotInList(
                    filterRepository,
                    "appWide",
                    "tagIdFilter",
                    ids
                )()
            }
        }
        val tagSet = tags.map { TagEntity(it.id, it.owner, it.type, it.name) }
        tagsLocalStore.syncAll(ArrayList(tagSet))

        val machines = withContext(dispatcherProvider.io()) {
            MachineIdsForOrgCall(machineIdDao, orgId)()
        }

        // Existing links are cleared before the new set is inserted, so links for tags or machines
        // no longer returned do not remain.
        tagsLocalStore.clearChanges()

        // Link each tag only to the machines known for this org
        val links = mutableListOf<MachineTagLinkEntity>()
        for (tag in tags) {
            // Machine ids outside the org's list are dropped: a tag listing A and B, with org
            // machines B and C, yields only the link (B, tag).
            val intersect = tag.machineIds.filter { it in machines }
            for (machine in intersect) {
                links.add(MachineTagLinkEntity(machine, tag.id))
            }
        }
        tagsLocalStore.insertChanges(ArrayList(links))
    }

    fun observeTagsWithMachines(username: String, orgId: String): Flow<List<TagWithMachines>> {
        return tagsLocalStore.observeChanges(username, orgId) as Flow<List<TagWithMachines>>
    }
}
