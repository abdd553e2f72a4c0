/*
 * Pushes season progress records to the remote service and caches the accepted version locally.
 * save converts an entity to the API model, submits it, and on a successful response stores the
 * returned record, or the sent one when the body is empty, marked as synced; failures are only
 * logged. sync runs a SeasonProgressSyncCoroutine for this saver on the IO dispatcher.
 */
package app.repository

import android.util.Log
import androidx.lifecycle.map
import api.service.SeasonProgressApi
import app.data.dao.RecordDao2
import app.model.SeasonProgressEntity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException

class SeasonProgressSaver(
    internal val application: MyOperationApplication,
    internal val seasonProgressService: SeasonProgressApi,
    internal val seasonProgressCache: RecordDao2,
    private val dispatcherIO: CoroutineDispatcher
) {
    init {
        application.currentOrgLiveData.map {
        }
    }

    /**
     * Launched in GlobalScope, so the job is not cancelled with any screen; the returned Job is
     * the only handle to it.
     */
    fun sync() = GlobalScope.launch(dispatcherIO) { SeasonProgressSyncCoroutine(this@SeasonProgressSaver).run() }

    fun save(seasonProgress: SeasonProgressEntity) {
        try {
            var savedProgress = toSeasonProgress(seasonProgress)
            val savedProgressCall = seasonProgressService.submitSeasonProgress(savedProgress)
            // execute runs the call synchronously, so save blocks its caller until the response or
            // an IOException arrives.
            val savedProgressResponse = savedProgressCall.execute()
            if (savedProgressResponse.isSuccessful) {
                savedProgress = savedProgressResponse.body() ?: savedProgress
                savedProgress.synced = true
                // The synced flag is set before caching, so the cached entity is built from a
                // record marked as synced.
                seasonProgressCache.insertRecord(SeasonProgressEntity(savedProgress))
            } else {
                val error = savedProgressResponse.message()
                Log.e("i3", "Failed to save season progress. $error")
            }
        } catch (e: IOException) {
            Log.e("i3", "Failed to save season progress.", e)
        }
    }

    private companion object {
        private fun toSeasonProgress(seasonProgress: SeasonProgressEntity): SeasonProgress {
            val progress = SeasonProgress()

            progress.orgId = seasonProgress.orgId
            progress.season = seasonProgress.season
            progress.operationType = seasonProgress.operationType
            progress.crop = seasonProgress.crop
            progress.synced = seasonProgress.isSynced
            progress.modifiedDate = seasonProgress.modifiedDate
            progress.area = seasonProgress.area

            return progress
        }

    }


}
