/*
 * Holds the application, a paged fetcher of layer statistics and a statistics API, passed in once
 * and exposed as read-only properties.
 */
package app.repository

import app.links.PagedFetcher
import api.service.FieldOperationStatisticsApi
import app.units3.MeasurementConverter
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.MyOperationApplication

class AppDependencies(
    myOperationApplication: MyOperationApplication,
    statisticsStore: PagedFetcher<FieldOperationLayerStatistics>,
    layerRepository: FieldOperationStatisticsApi
) {

    val application: MyOperationApplication = myOperationApplication
    val statisticsStore: PagedFetcher<FieldOperationLayerStatistics> = statisticsStore
    val layerRepository : FieldOperationStatisticsApi = layerRepository
    /**
     * Not a constructor argument: every instance shares the MeasurementConverter object itself.
     */
    internal val policy : MeasurementConverter = MeasurementConverter
}
