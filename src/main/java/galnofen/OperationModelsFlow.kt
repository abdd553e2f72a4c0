package galnofen

import app.map.UnitLabels
import app.operations2.FieldOperationUiModel
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import java.util.stream.Collectors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import machine.status.WorkType

/**
 * Turns each upstream list into exactly one list of UI models. It emits in the same order, with no
 * buffering.
 */
internal class OperationModelsFlow(
    private val upstream: Flow<List<FieldOperation>>,
    private val viewModel: GalnoFenViewModel,
    private val fieldServerId: String
) : Flow<List<FieldOperationUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<FieldOperationUiModel>>) {
        upstream.collect(OperationModelsCollector(collector, viewModel, fieldServerId))
    }

    private class OperationModelsCollector(
        private val collector: FlowCollector<List<FieldOperationUiModel>>,
        private val viewModel: GalnoFenViewModel,
        private val fieldServerId: String
    ) : FlowCollector<List<FieldOperation>> {
        override suspend fun emit(collection: List<FieldOperation>) {
            val context = viewModel.application
            with(viewModel.fieldOperationUIModelFactory) {
                // The explicit receiver makes sure the wrapped downstream collector is the one
                // that emits.
                this@OperationModelsCollector.collector.emit(
                    collection.map { operation ->
                        FieldOperationUiModel(
                            serverMirrorId = operation.id,
                            type = WorkType.fromWorkName(operation.fieldOperationType),
                            label = "",
                            startDate = operation.startDate,
                            endDate = operation.endDate,
                            cropSeason = operation.cropSeason,
                            layers = listOf(),
                            fieldServerId = fieldServerId,
                            areaWorked = operation.statistics.find { it.layerName == "AreaWorked" }?.statistics?.areaRecorded?.let {
                                SimpleUnitValue(it.value.toDouble(), it.unitId)
                            },
                            areaWorkedCaption = "",
                            source = ""
                        ).apply {
                            // The label starts as "". Harvest, seeding and tillage use the
                            // formatted crop name. Application starts with UNKNOWN and takes the
                            // product name only when it is not blank. Any other type keeps "".
                            when {
                                WorkType.HARVEST == type -> {
                                    label = UnitLabels.getUnitName(context, operation.cropName)
                                }
                                WorkType.SEEDING == type -> {
                                    label = UnitLabels.getUnitName(context, operation.cropName)
                                }
                                WorkType.TILLAGE == type -> {
                                    label = UnitLabels.getUnitName(context, operation.cropName)
                                }
                                WorkType.APPLICATION == type -> {
                                    label = context.getString(R.string.UNKNOWN)
                                    operation.product?.let { product ->
                                        val name = product.name
                                        if (!name.isNullOrBlank()) {
                                            label = name
                                        }
                                    }
                                }
                            }

                            val statistics = operation.statistics
                            // The current org may be null, and it is passed to the layer factory
                            // as it is.
                            val org = (context.applicationContext as MyOperationApplication).currentOrg
                            // Builds one layer UI model per operation layer, in the same order as
                            // the layers.
                            layers = operation.operationLayers.stream()
                                .map { layer ->
                                    layerUIModelFactory.createLayerUiModel(
                                        layer,
                                        statistics,
                                        operation,
                                        org,
                                        context
                                    )
                                }
                                .collect(Collectors.toList())
                        }
                    }
                )
            }
        }
    }
}
