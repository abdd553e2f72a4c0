/*
 * Turns each list of field operations from an upstream flow into a list of UI models for one
 * field. Collecting the outer flow collects the upstream through a private collector. That
 * collector builds one model per operation: the worked area from the "AreaWorked" statistic, a
 * label chosen by work type, and one map layer per operation layer. Layers come from the view
 * model's UI model factory used as a layer builder. It is given the operation, its statistics and
 * the application's current org.
 */
package fieldworklist

import android.app.Application
import app.map.UnitLabels
import app.maplayers.LayerBuilder
import app.model.FieldOperationSummary2
import app.operations2.MapLayer
import com.wellatec.api.axiom.generated.v3.FieldOperationLayer
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.apiservices.pojos.OperationLayerWithStats
import com.wellatec.myoperations.data.local.entity.OrgEntity
import app.operations2.FieldOperationUiModel
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import java.util.stream.Collectors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import machine.status.WorkType

internal class OperationModelsFlow(
    private val upstream: Flow<List<FieldOperation>>,
    private val viewModel: FieldWorkListViewModel,
    private val fieldServerId: String
) : Flow<List<FieldOperationUiModel>> {
    /**
     * This flow is cold, so every collect starts a new upstream collection and the mapping runs
     * again for that collector.
     */
    override suspend fun collect(collector: FlowCollector<List<FieldOperationUiModel>>) {
        upstream.collect(OperationModelsCollector(collector, viewModel, fieldServerId))
    }

    private class OperationModelsCollector(
        private val collector: FlowCollector<List<FieldOperationUiModel>>,
        private val viewModel: FieldWorkListViewModel,
        private val fieldServerId: String
    ) : FlowCollector<List<FieldOperation>> {
        /**
         * Emits one model list per upstream list, keeping operation order, so an empty list is
         * emitted as an empty list.
         */
        override suspend fun emit(collection: List<FieldOperation>) {
            val context = viewModel.application
            with(viewModel.fieldOperationUIModelFactory) {
                this@OperationModelsCollector.collector.emit(
                    collection.map { operation ->
                        FieldOperationUiModel(
                            fieldOperationId = operation.id,
                            category = WorkType.fromWorkName(operation.fieldOperationType),
                            subtitle = "",
                            startDate = operation.startDate,
                            endDate = operation.endDate,
                            cropSeason = operation.cropSeason,
                            layers = listOf(),
                            fieldId = fieldServerId,
                            area = operation.statistics.find { it.layerName == "AreaWorked" }?.statistics?.areaRecorded?.let {
                                // The area stays null when no statistic has that name or it has no
                                // recorded area. Otherwise the value becomes a Double and keeps
                                // its unit id.
                                SimpleUnitValue(it.value.toDouble(), it.unitId)
                            },
                            icon = "",
                            version = null
                        ).apply {
                            // Harvest, seeding and tillage use the crop's unit name. Application
                            // starts with the UNKNOWN string and takes the product name only when
                            // it is non-blank. Any other work type keeps the empty subtitle passed
                            // to the constructor.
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
                            // The cast throws ClassCastException if the application context is not
                            // a MyOperationApplication. A null current org is allowed further
                            // down.
                            val org = (context.applicationContext as MyOperationApplication).currentOrg
                            // This replaces the empty layer list given to the constructor, with
                            // one map layer per operation layer in the same order.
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

/** Work type of the operation, by its former name. */
private val FieldOperationUiModel.type: WorkType get() = category

/** The operation's label (its subtitle), by its former name. */
private var FieldOperationUiModel.label: String?
    get() = subtitle
    set(value) {
        // The label and the subtitle share one storage, so setting the label changes the subtitle
        // shown.
        subtitle = value
    }

/** Builds the map layer of one operation layer the way the layer builder builds UFO layers. */
private class LayerUiModelFactory(private val builder: LayerBuilder) {
    fun createLayerUiModel(
        layer: FieldOperationLayer,
        statistics: List<FieldOperationLayerStatistics>,
        operation: FieldOperation,
        org: OrgEntity?,
        context: Application,
    ): MapLayer {
        // Only the statistics whose layer name matches this layer are kept. If none match, the
        // statistics are null, but the layer is still built.
        val layerStatistics = FieldOperationLayerStatistics().apply {
            layerName = layer.layer
            this.statistics = statistics.firstOrNull { it.layerName == layer.layer }?.statistics
        }
        // A missing org or field gives an empty-string id instead of null.
        val summary = FieldOperationSummary2(org?.id.orEmpty(), operation.field?.id.orEmpty(), operation)
        val layers = listOf(OperationLayerWithStats(operation.id, listOf(layerStatistics)))
        // Builds from a single summary and a single layer, then takes the last layer of the first
        // result. It throws NoSuchElementException if the builder returns no operations or an
        // operation with no layers.
        return builder.buildOperationLayers(summary.fieldId, listOf(summary), layers, context).first().layers.last()
    }
}

/**
 * Each access creates a new wrapper around the builder, so no state is kept between layers.
 */
private val LayerBuilder.layerUIModelFactory: LayerUiModelFactory get() = LayerUiModelFactory(this)
