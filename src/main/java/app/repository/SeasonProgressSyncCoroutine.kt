/*
 * For the current org, downloads season progresses, marks each as synced, and merges them into the
 * cache keyed by org, crop, operation type and season, keeping the newer modified date. Afterwards
 * every cached progress for the current org is passed to repository.save, whether it came from the
 * server or not. Without a current org nothing runs. A network error is logged and the save step
 * still runs.
 */
package app.repository

import android.util.Log
import app.model.SeasonProgressEntity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgress
import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgressDataWrapper
import com.wellatec.myoperations.data.local.entity.OrgEntity
import java.io.IOException

internal class SeasonProgressSyncCoroutine(
    private val repository: SeasonProgressSaver
    ) {
        fun run() {

                val application: MyOperationApplication = repository.application
                val seasonProgressCache = repository.seasonProgressCache
                val organization: OrgEntity? = application.currentOrg
                if (organization != null) {
                    val orgId: String = organization.id;

                    try {
                        // The body is read before the success check; on failure its values are
                        // ignored.
                        val response = repository.seasonProgressService.getSeasonProgress(orgId).execute()
                        val dataWrapper: SeasonProgressDataWrapper? = response.body()
                        val progresses: List<SeasonProgress> = dataWrapper?.values ?: emptyList()
                        if (response.isSuccessful) {
                            for (progress: SeasonProgress in progresses)
                                {
                                    // The flag is set on the downloaded item before it is turned
                                    // into an entity.
                                    progress.synced = true;
                                    // Used here as a lookup: it returns the cached entry for the
                                    // same org, crop, operation type and season, or null when
                                    // there is none.
                                    val duplicate: SeasonProgressEntity? = seasonProgressCache.createRecord(orgId, progress.crop, progress.operationType, progress.season)
                                    if (duplicate != null) {
                                        // Example: cached at 10:00, server at 11:00, so the cache
                                        // is updated; with equal times the cached entry is kept.
                                        if (progress.modifiedDate.isAfter(duplicate.modifiedDate)) {
                                            seasonProgressCache.updateRecord(SeasonProgressEntity(progress));
                                        }
                                    }
                                    else
                                        {
                                           seasonProgressCache.insertRecord(SeasonProgressEntity(progress));
                                        }
                                   }
                        }
                    }
                    catch (e: IOException) {
                        // After logging, control continues to the save step below.
                        Log.e("i3", "Failed to fetch season progresses.", e);
                    }
                    // currentOrg is read again here, so the saved records belong to whichever org
                    // is current at this point, which may differ from orgId.
                    if (application.currentOrg != null) {
                        val cachedProgresses: List<SeasonProgressEntity> = seasonProgressCache.listByOrg(application.currentOrg!!.id);
                        for (unsavedProgress in cachedProgresses) {
                            repository.save(unsavedProgress);
                        }
                    }

                }
            }
}
