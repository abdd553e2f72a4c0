/*
 * Immutable set of inputs for choosing an edit type; the group-by path falls back to a fixed
 * default when not given.
 */
package app.editing

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.data.pojo.DataEditingType

data class BelroZaArgContainer(
    val supportedEdits: List<DataEditingType?>,
    val groupByFieldOperations: List<DataEditingGroupByFieldOperation?>,
    val operationType: String,
    val groupByTypeTitle: String,
    val groupByPath: String = "SummaryAnalysisEntity.fieldOperationId",
)
