/*
 * Defines the rows of a document list: date headers with an optional date, and two work-item
 * kinds. Each work-item kind carries a field operation, its field and an optional boundary.
 * HasFieldOperation lets callers read the operation from either kind.
 */
package app.workitems

import app.model.BoundaryEntity
import app.model.FieldEntity
import app.model.FieldOperationSummary2
import org.joda.time.DateTime

sealed class DocListItem {
    data class DateHeader(val date: DateTime?) : DocListItem()

    data class TempManualDocWorkItem(override val fieldOperation: FieldOperationSummary2, val field: FieldEntity, val boundary: BoundaryEntity?) : DocListItem(), HasFieldOperation

    interface HasFieldOperation {
        val fieldOperation: FieldOperationSummary2
    }

    data class WorkItem(override val fieldOperation: FieldOperationSummary2, @JvmField val field: FieldEntity, val boundary: BoundaryEntity?) : DocListItem(), HasFieldOperation
}
