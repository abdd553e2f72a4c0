/*
 * Holds the DAOs, API service, paged fetcher and converter that the LorneTro sync continuation
 * works with. It starts that sync for an organization through the base class's job launcher.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.links.PagedFetcher
import app.sync.SyncManager
import app.sync.SyncStatus
import app.units3.MeasurementConverter
import api.service.LorneTroApi
import com.wellatec.api.axiom.generated.v3.LorneTro
import com.wellatec.myoperations.MyOperationApplication
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds its DAOs and the LorneTro service from the application's database and platform Retrofit at
 * construction, and passes the IO dispatcher on to SyncOperationManager.
 */
@Suppress("UNUSED")
class LorneTroRepository(val application: MyOperationApplication,
                        dispatcherIO: CoroutineDispatcher) : SyncOperationManager(dispatcherIO){

    val lorneTroChangeRequestDao = application.database.attributeRepository()
    val lorneTroSync = SyncManager(application)
    val lorneTroService = application.platformRetrofit.create(LorneTroApi::class.java)
    val lorneTroDao = application.database.workDao()
    val chemicalDao = application.database.summaryDao()
    val lorneTroEntityHandler = PagedFetcher(LorneTro::class.java, application.platformRetrofit)
    internal val lorneTroMapper = MeasurementConverter
    val TAG = LorneTroRepository::class.java.simpleName
    override fun getTag() = TAG
    /**
     * Each call starts a new sync job. Its blocking body runs LorneTroSyncContinuation with this
     * repository and the given organization id, and passes the lambda's receiver on to it.
     */
    fun sync(orgId: String) = launchSyncJob(blocking = { LorneTroSyncContinuation(this@LorneTroRepository, orgId).invoke(this) })
    /**
     * Starts as NOT_SYNCED, and this class's own code never updates it.
     */
    val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)

}
