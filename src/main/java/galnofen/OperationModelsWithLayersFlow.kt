package galnofen

import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer

/**
 * Holds the field id and view model, so each combine step needs only the operations and layers.
 */
internal class OperationModelsWithLayersFlow(
    private val viewModel: GalnoFenViewModel,
    private val fieldServerId: String
) {
    suspend fun combine(
        operationModels: List<FieldOperationUiModel>,
        layerModels: List<MapLayer>,
    ): List<FieldOperationUiModel> {
        return viewModel.fieldOperationUIModelFactory.buildOperationLayers(
            fieldId = fieldServerId,
            operations = operationModels,
            layers = layerModels,
            app = viewModel.application
        )
    }
}
