/*
 * Cold flow that turns each field operation into its layer statistics fetched from the statistics
 * API. Values are converted to the current org's unit system and preferences. Every collect wraps
 * the collector in a new emitter that handles one upstream item per emit call. The current org is
 * read again for every item.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.utility.AppLogger
import app.units3.UnitSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LayerStatisticsFlow(
        private val sourceFlow: Flow<FieldOperationWithEmbeds>,
        private val viewModel: OperationDetailsViewModel
) : Flow<List<FieldOperationLayerStatistics>> {

    override suspend fun collect(
        collector: FlowCollector<List<FieldOperationLayerStatistics>>
    ) {
        sourceFlow.collect(LayerStatisticsEmitter(collector, viewModel))
    }

    private class LayerStatisticsEmitter(private val collector: FlowCollector<List<FieldOperationLayerStatistics>>, private val viewModel: OperationDetailsViewModel) :
            FlowCollector<FieldOperationWithEmbeds> {

        // Emits the operation's layer statistics, or an empty list for a blank id or a failed request.
        override suspend fun emit(value: FieldOperationWithEmbeds) {

            val statisticsRepository = viewModel.statisticsRepository
            val fieldOperationId = value.fieldOperation.id
            var statisticsFromAxiom: List<FieldOperationLayerStatistics> = emptyList()
            // A blank id skips the request entirely, and an empty list is emitted.
            if (!fieldOperationId.isBlank()) {
                val org = statisticsRepository.orgRepository.getCurrentOrg()
                val organizationPreferences = org.organizationPreferences
                // The org's unit-of-measure preference selects the target unit system for
                // conversion.
                val unitSystem = UnitSystem.fromValue(org.unitOfMeasurePreference)
                val yieldPreference = org.yieldPreference
                // The org's yield preference is sent with the request.
                val call = statisticsRepository.api.getLayerStatistics(fieldOperationId, yieldPreference)
                val response = statisticsRepository.pagedRequestHandler.fetchAll(call, null)
                // A successful response with a null body also leaves the list empty.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Converts each statistic with the org's unit system and organization
                        // preferences, keeping the response order.
                        statisticsFromAxiom = body.map {
                            statisticsRepository.measurementConverter.convert(it, unitSystem, organizationPreferences)
                        }
                    }
                } else {
                    // The failure is logged under tag "r3", and the empty list is still emitted
                    // below.
                    AppLogger.e("r3", "Failed to get statistics: ${response.errorBody()?.string()}")
                }
            }

            // Exactly one list is emitted per upstream item, whatever the outcome.
            collector.emit(statisticsFromAxiom)
        }
    }
}
