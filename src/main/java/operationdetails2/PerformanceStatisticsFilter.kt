/*
 * Keeps statistics rows whose layer name is among the view model's statisticsKeys or equals the
 * given layer name, in their original order.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics

class PerformanceStatisticsFilter {

    suspend operator fun invoke(
        rows: List<FieldOperationLayerStatistics>,
        layerName: String?
    ): List<FieldOperationLayerStatistics> {
        val filtered = rows.filter {
            OperationDetailsViewModel.statisticsKeys.contains(it.layerName) || it.layerName == layerName
        }
        return filtered
    }
}
