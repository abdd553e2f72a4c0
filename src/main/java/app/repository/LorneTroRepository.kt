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
                        val dispatcherIO: CoroutineDispatcher) : SyncOperationManager(dispatcherIO){

    val lorneTroChangeRequestDao = application.database.lorneTroChangeRequestDao()
    val lorneTroSync = SyncManager(application)
    val lorneTroService = application.platformRetrofit.create(LorneTroApi::class.java)
    val lorneTroDao = application.database.lorneTroDao()
    val chemicalDao = application.database.chemicalDao()
    val lorneTroEntityHandler = PagedFetcher(LorneTro::class.java, application.platformRetrofit)
    val lorneTroMapper = MeasurementConverter
    override val tag = LorneTroRepository::class.java.simpleName
    /**
     * Starts as NOT_SYNCED, so observers see a defined state before any sync runs.
     */
    val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)

}
