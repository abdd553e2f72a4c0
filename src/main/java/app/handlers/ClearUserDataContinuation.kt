/*
 * Clears what belongs to the signed-in user: caches and sync state, push notifications, crash and
 * analytics collection, on-disk caches, boundary files, filter preferences, the stored user fields
 * and the selected organization. Cache clearing is split between a task on the disk executor and a
 * coroutine on the io dispatcher, and clearUserData waits for neither. The nested task does the
 * boundary-file deletion inside an io context.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import app.filter5.FilterStorage
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AppSettings
import app.managers.FieldsSyncManager
import app.repository.DeleteBoundaryFilesAction
import app.background.MiscTask as ClearCacheRunnable

class ClearUserDataContinuation(private val viewModel: MainViewModel) {

    suspend fun clearUserData() {
        viewModel.clearCachesAndSync()
        viewModel.clearPushNotifications()

        viewModel.operationApplication.crashlytics.setCollectionEnabled(false)
        viewModel.operationApplication.analyticsManager.setAnalyticsEnabled(false)
        viewModel.operationApplication.analyticsManager.setReportingEnabled(false)

        viewModel.operationApplication.appExecutors.diskExecutor.execute(
            ClearCacheRunnable(viewModel.operationApplication, 4)
        )

        // The launched coroutine is not joined, so clearUserData can return before the boundary
        // files are deleted.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            ClearUserDataCacheTask(viewModel).run()
        }

        for (filterKey: String in FilterStorage.FILTER_PREFS_FILES) {
            AppSettings.getInstance().fetchSharedPreferences(filterKey).edit().clear()
                .apply()
        }

        // commit writes each blank user value synchronously before the organization is cleared,
        // while the filter files above use asynchronous apply.
        viewModel.operationApplication.prefs.edit().putString("pref.app.user", "").commit()
        viewModel.operationApplication.prefs.edit().putString("pref.app.username", "").commit()
        viewModel.operationApplication.prefs.edit().putString("pref.app.usertype", "").commit()
        viewModel.saveSelectedOrg(null)
        FieldsSyncManager.currentOrgId.postValue(null)
    }

    class ClearUserDataCacheTask(private val viewModel: MainViewModel) {

        suspend fun run() {
            val boundaryRepository = viewModel.boundaryRepository
            withContext(viewModel.dispatchers.io()) {
                DeleteBoundaryFilesAction(boundaryRepository, "").execute()
            }
        }
    }
}
