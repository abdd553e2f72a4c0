/*
 * Fetches a field operation's layer statistics through a Retrofit API and a paged fetcher, both
 * built on the same platformRetrofit, and then converts each item. The current org is read once
 * per call and supplies three things: the yield preference sent with the request, the unit system,
 * and the preferences passed to the converter.
 */
package repository

import api.service.FieldOperationStatisticsApi
import app.links.PagedFetcher
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.utility.AppLogger

/**
 * Layer statistics of a field operation from the server, converted to the current org's unit
 * system and preferences.
 */
class StatisticsRepository(private val application: MyOperationApplication) {

    private val api = application.platformRetrofit.create(FieldOperationStatisticsApi::class.java)
    private val pagedFetcher = PagedFetcher(FieldOperationLayerStatistics::class.java, application.platformRetrofit)

    /** Blocking; an empty list for a blank id or a failed request. */
    fun getLayerStatistics(operation: FieldOperationWithEmbeds): List<FieldOperationLayerStatistics> {
        val fieldOperationId = operation.fieldOperation.id
        // A blank id returns before any org lookup or network call.
        if (fieldOperationId.isBlank()) return emptyList()
        val org = application.currentOrg
        val unitSystem = UnitSystem.fromName(org.getUnitOfMeasurePreference())
        val response = pagedFetcher.fetchAllPages(api.listFieldOperationStatistics(fieldOperationId, org.getYieldPreference()), null)
        if (!response.isSuccessful) {
            AppLogger.logError("r3", "Failed to get statistics: ${response.errorBody()?.string()}")
            return emptyList()
        }
        // A successful response with no body yields an empty list. Otherwise every item is
        // converted with the same unit system and org preferences, in the server's order.
        return (response.body() as List<FieldOperationLayerStatistics>?).orEmpty().map {
            MeasurementConverter.convertLayerStatistics(it, unitSystem, org.organizationPreferences)
        }
    }
}
