/*
 * Loads one machine's breadcrumbs from the platform API, starting at the later of the start of
 * today and the last recorded breadcrumb time for that machine. The init block builds every
 * collaborator from the application's Retrofit instance and database, so a loader is ready as soon
 * as it is constructed. loadMachineLocations reads the start date once and then streams pages
 * through the page saver, so data older than that date is never requested.
 */
package app.map

import api.service.MachineService as MachinesService
import app.links.RetrofitPageSaver
import app.map.BreadcrumbSpeedConverter.convertBreadcrumbSpeeds
import app.map.LoadBreadcrumbsCoroutine.fetchBreadcrumbs
import app.repository.MachinesRepository
import app.repository.SyncTaskContext
import com.wellatec.api.axiom.generated.v3.Breadcrumb
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.IOException
import okhttp3.ResponseBody

class MachineLocationLoader(
    application: MyOperationApplication,
    val machineId: String
) {

    val breadcrumbRepository: RetrofitPageSaver<Breadcrumb>
    val machinesService: MachinesService
    val machineDataSource: SyncTaskContext
    val dateFormatter: DispatcherSource

    init {
        val platformRetrofit = application.platformRetrofit
        breadcrumbRepository = RetrofitPageSaver(Breadcrumb::class.java, platformRetrofit)
        machinesService = application.platformRetrofit.create(MachinesService::class.java)
        val activityDao = application.database.activityDao()
        machineDataSource = SyncTaskContext(application, activityDao)
        MachinesRepository.get(application)
        dateFormatter = DefaultDispatchers()
    }

    /**
     * Gets the start date of the breadcrumb load:
     * the last recorded breadcrumb time if it is later than the start of today,
     * otherwise the start of today.
     */
    fun getStartDate(): DateTime {
        val today = DateTime.now().withTimeAtStartOfDay()
        // Null means no breadcrumb has been recorded for this machine. Example: at 14:00, a last
        // time of 09:30 today is returned as it is, while a time from yesterday falls back to
        // 00:00 today.
        val lastRecordedBreadcrumb = machineDataSource.flagStore.getLastModified(machineId)
        return if (lastRecordedBreadcrumb != null && lastRecordedBreadcrumb.isAfter(today)) {
            lastRecordedBreadcrumb
        } else today
    }

    /**
     * Loads the machine breadcrumbs since the start date and logs how long it took.
     * Network and HTTP errors are logged.
     */
    suspend fun loadMachineLocations() {
        try {
            val time = DateTime.now().millis
            val startDate = getStartDate()
            // Breadcrumbs are fetched 200 per page, and each page goes through the speed
            // conversion before it is saved, so the full result never has to be held in memory.
            breadcrumbRepository.getWithoutLoadingEverythingIntoMemoryAtOnce(
                { fetchBreadcrumbs(startDate) as ResponseBody? },
                pageSize = 200) { convertBreadcrumbSpeeds(it) }
            // The elapsed time is measured in milliseconds from before the start date lookup, so
            // it also covers that database read.
            AppLogger.logInfoReport(
                "o",
                "Machine location load is finished in " + (DateTime.now().millis - time) + " ",
                true
            )
        } catch (e: IOException) {
            // Network failures are only logged and are not rethrown, so the caller's coroutine
            // carries on; exception types other than these two still propagate.
            AppLogger.logErrorDetailed("o", "Machine location response is unsuccessful: ", e, true)
        } catch (j: HttpException) {
            AppLogger.logErrorDetailed("o", "Machine location response is unsuccessful: ", j, true)
        }
    }
}
