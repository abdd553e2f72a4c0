/*
 * Joins full and partial operation models and keeps only those whose id is in the filter. An empty
 * filter keeps all, and duplicates stay.
 */
package fieldworklist

import app.operations2.FieldOperationUiModel

class ActualModelsCombiner {
    fun combine(
        fieldOpsModels: List<FieldOperationUiModel>,
        partialModels: List<FieldOperationUiModel>,
        idsFilter: Set<String>
    ): List<FieldOperationUiModel> {
        return (fieldOpsModels + partialModels)
            .let { list ->
                if (idsFilter.isEmpty()) list
                else list.filter { item -> item.id in idsFilter }
            }
    }
}
