/*
 * Models the three row kinds: a field operation with its field, optional boundary and machines,
 * plus two singleton placeholder rows.
 */
package ui.home

import app.model.BoundaryEntity
import app.model.FieldEntity
import app.model.FieldOperationSummary2

sealed class ActiveFieldListItem {
    data class ActiveFieldItem(
        @JvmField
        val fieldOperation: FieldOperationSummary2,
        @JvmField
        val field: FieldEntity,
        val boundary: BoundaryEntity?,
        val machines: List<MachineWithMetric>
    ): ActiveFieldListItem()

    object NoFieldsItem : ActiveFieldListItem()

    object AllWorkItem : ActiveFieldListItem()
}
