/*
 * Merges operation summaries with their layer statistics into UI models for one field. Both lists
 * go to the view model's factory together with the field id and the application. The class itself
 * holds only the view model and the id between calls.
 */
package fieldworklist

import app.model.FieldOperationSummary2
import app.operations2.FieldOperationUiModel
import com.wellatec.myoperations.apiservices.pojos.OperationLayerWithStats

internal class OperationModelsWithLayersFlow(
    private val viewModel: FieldWorkListViewModel,
    private val fieldServerId: String
) {
    suspend fun combine(
        operationModels: List<FieldOperationSummary2>,
        layerModels: List<OperationLayerWithStats>,
    ): List<FieldOperationUiModel> {
        return viewModel.fieldOperationUIModelFactory.buildOperationLayers(
            fieldServerId = fieldServerId,
            fieldOperations = operationModels,
            ufoLayers2 = layerModels,
            context = viewModel.application
        )
    }
}
