/*
 * Keeps the local guidance lines of one org field in step with the remote API and exposes filtered
 * local queries. The sync maps each fetched batch to FieldEntity2 rows that carry shape-specific
 * geometry, saves the batch and records its ids. Afterwards, every locally stored id for that
 * field that was not fetched is deleted. Failures are logged, not thrown.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.ABCurve
import com.wellatec.api.axiom.generated.v3.ABLine
import com.wellatec.api.axiom.generated.v3.AdaptiveCurve
import com.wellatec.api.axiom.generated.v3.CircleTrack
import com.wellatec.api.axiom.generated.v3.GuidanceLine
import com.wellatec.myoperations.utility.AppLogger
import api.service.GuidanceLineApi
import app.data.dao.ZalmeLorDao
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import app.model.FieldEntity2
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.coroutineContext

class GuidanceLineRepository(val guidanceLineDao: ZalmeLorDao,
                             val fieldApi: GuidanceLineApi,
                             val remoteFetcher: RetrofitPageSaver<GuidanceLine>,
                             val linkUtils: LinkUtils
) {

    /**
     * Distinct guidance line types of the org, narrowed by the archived and search filters stored
     * under scope.
     */
    fun getGuidanceLines(orgId: String, scope: String, searchType: String, archivedType: String?) =
        guidanceLineDao.observeWorkDefinitions(orgId, scope, searchType, archivedType.orEmpty()) as Flow<List<String>>

    suspend fun syncGuidanceLinesForField(orgId: String, fieldId: String) {
        try {
            AppLogger.logInfoReport("t1", "guidance line sync for org $orgId field $fieldId started", true)

            // The deletion step relies on ids holding every id saved during this run.
            val ids = mutableSetOf<String>()

            remoteFetcher.getWithoutLoadingEverythingIntoMemoryAtOnce(
                {fieldApi.listGuidanceLines(orgId,fieldId)},
                emptyMap(),
                100
            ) {
                // This block runs once for each batch handed over by the fetcher, so saving
                // happens incrementally rather than once at the end.
                it
                    .map { remote ->
                        FieldEntity2().apply {
                            name = remote.name
                            // The runtime class name of the remote line, such as ABLine or
                            // CircleTrack, is stored as the description to record its shape kind.
                            description = remote.javaClass.simpleName
                            this.orgId = orgId
                            id = remote.id
                            modifiedTime = remote.lastModifiedTime
                            // Only the last path segment of fieldUri is kept as the field id.
                            this.fieldId = LinkUtils.getLastPathSegment(remote.fieldUri)
                            archived = remote.isArchived
                            // A null sourceNode is stored as an empty string.
                            referenceId = remote.sourceNode.orEmpty()
                            // Only these four subtypes set geometry, and any other GuidanceLine
                            // subtype is saved with its geometry fields left unset.
                            when(remote) {
                                is ABLine -> {
                                    topLeftPoint = remote.aPoint
                                    bottomRightPoint = remote.bPoint
                                }
                                is ABCurve -> multiPoints = remote.shapes
                                is AdaptiveCurve -> multiPoints = remote.shapes
                                is CircleTrack -> {
                                    centerPoint = remote.centerPoint
                                    // The circle radius goes into area, and it stays null when
                                    // circleEdgeRadius is null.
                                    area = remote.circleEdgeRadius?.valueAsDouble
                                }
                            }
                        }
                    }
                    .run {
                        ids.addAll(map {
                            it.id
                        })
                        // The mapped list is copied into an ArrayList before it is handed to the
                        // DAO.
                        guidanceLineDao.saveWorkDefinitions(ArrayList(this))
                    }

            }

            ((guidanceLineDao.queryWorkDefinitionsByField(orgId, fieldId) as List<String>).toSet() - ids)
                // stop before deleting anything if the sync was cancelled
                .also { coroutineContext.ensureActive() }
                .chunked(500).forEach {
                    // Stale ids are removed in chunks of 500. For example, local {a,b,c} minus
                    // fetched {a,c} deletes [b], and 1200 stale ids take three calls of 500, 500
                    // and 200.
                    guidanceLineDao.deleteWorkDefinitions(orgId, it)
                }
            AppLogger.logInfoReport("t1", "guidance line sync for org $orgId field $fieldId finished", true)
        } catch (e: Exception) {
            // The error is logged and the method returns normally, so callers cannot tell a failed
            // sync from a successful one.
            AppLogger.logErrorDetailed("t1", "Error syncing guidance lines for org $orgId field $fieldId", e, true)
        }
    }
}
