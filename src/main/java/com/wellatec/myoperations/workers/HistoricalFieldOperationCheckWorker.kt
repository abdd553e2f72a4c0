/*
 * Runs as a coroutine WorkManager job that builds the historical download graph by hand from the
 * application's API client and database, then syncs the current org. Two file-and-prescription
 * sources feed a plan tab host, which sets up the DownloadManager singleton. Image, org and
 * sync-source objects, together with a connectivity-based monitor, then configure the
 * SyncCoordinator singleton. Order matters: DownloadManager must be initialized before its
 * instance is read, and the coordinator configured before syncOrg is called. The job reports
 * success whenever it reaches the end; an exception thrown along the way ends the work without
 * that result.
 */
package com.wellatec.myoperations.workers

import android.content.Context
import android.net.ConnectivityManager

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.base.core.logging.AppLogger
import app.base.core.download.DownloadManager
import app.base.core.repository.ImageRepository
import app.base.core.repository.ImageStatusTracker
import app.base.core.repository.LocalStore
import app.base.core.repository.OrgRepository
import app.base.core.repository.PlanTabListHost
import app.base.core.source.ImageCache
import app.base.core.source.FileSource
import app.base.core.source.PrescriptionSource
import app.base.core.network.ResourceLoader
import app.base.core.network.service.FileService
import app.base.core.network.service.PrescriptionService
import app.base.core.data.sync.historical.HistoricalSyncSource
import app.base.core.data.sync.historical.SyncConnectionMonitor
import app.base.core.data.sync.historical.SyncCoordinator

import com.wellatec.api.axiom.generated.v3.File
import com.wellatec.api.axiom.generated.v3.RxResource
import com.wellatec.myoperations.MyOperationApplication

import u0.a.l0

class HistoricalFieldOperationCheckWorker(
    context: Context, workerParameters: WorkerParameters
) :
    CoroutineWorker(context, workerParameters) {
    private val TAG: String = HistoricalFieldOperationCheckWorker::class.java.simpleName
    override suspend fun doWork(): Result {
        AppLogger.debug(TAG, "Historical download started")
        // Any other application class makes this cast throw and fails the work.
        val myOperationApplication: MyOperationApplication =
            applicationContext as MyOperationApplication

        // The file DAO is given to both sources and to the host itself, so all three use the same
        // table access.
        val planTabListHost: PlanTabListHost = PlanTabListHost(
            FileSource(
                myOperationApplication.apiClient.b(FileService::class.java),
                ResourceLoader(File::class.java, myOperationApplication.apiClient),
                myOperationApplication.database.fileDao()
            ),
            PrescriptionSource(
                myOperationApplication.apiClient.b(PrescriptionService::class.java),
                ResourceLoader(RxResource::class.java, myOperationApplication.apiClient),
                myOperationApplication.database.prescriptionDao(),
                myOperationApplication.database.fieldDao(),
                myOperationApplication.database.fileDao()
            ),
            myOperationApplication.database.fileDao(),
            l0.b
        )

        // Must come before the instance is read on the next line.
        DownloadManager.initialize(myOperationApplication, planTabListHost)
        val downloadManager: DownloadManager =
            DownloadManager.instance;

        // This one repository instance is shared by the sync source, its image cache, the
        // coordinator and the connection monitor.
        val imageRepository = ImageRepository(
            myOperationApplication,
            l0.b,
            LocalStore.getInstance(myOperationApplication)
        )
        val orgRepository = OrgRepository(myOperationApplication)
        val fieldOperationStore = HistoricalSyncSource(
            orgRepository, imageRepository,
            ImageCache(imageRepository)
        )
        val imageStatusTracker =
            ImageStatusTracker(myOperationApplication, myOperationApplication.database.mapLayerImageStatusDAO())

        // The coordinator is process-wide, so each run of this worker configures it again with
        // freshly built objects.
        SyncCoordinator.instance.configure(
            l0.b,
            downloadManager,
            fieldOperationStore,
            imageRepository,
            orgRepository,
            SyncConnectionMonitor(
                orgRepository, imageStatusTracker,
                myOperationApplication.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager, imageRepository
            )
        )

        // With no current org the sync is skipped, yet the worker still logs completion and
        // returns success.
        myOperationApplication.currentOrg()?.let { org ->
            SyncCoordinator.instance.syncOrg(org)
        }
        SyncCoordinator.progress.completion.h()
        AppLogger.info(TAG, "Historical download completed")
        // Success is returned whatever the sync did, as long as nothing threw.
        return Result.success()
    }
}
