/*
 * Narrows layer statistics to the layer names that OperationDetailsViewModel.groupedStatisticsKeys
 * lists for the operation's WorkType. A null embeds gives an empty list.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import operationdetails2.OperationDetailsViewModel
import machine.status.WorkType

class FilteredStatisticsLambda(private val viewModel: OperationDetailsViewModel) {

    suspend operator fun invoke(
        statistics: List<FieldOperationLayerStatistics>,
        embeds: FieldOperationWithEmbeds?
    ): List<FieldOperationLayerStatistics>? {
        return if (embeds == null) {
            emptyList()
        } else {
            val workType = WorkType.fromWorkName(embeds.fieldOperation.operationType)
            val keys = OperationDetailsViewModel.groupedStatisticsKeys[workType]

            // If the work type has no key set, every statistic is rejected, so the result is also
            // empty.
            return statistics.filter { s -> keys != null && keys.contains(s.layerName) }
        }
    }

}
