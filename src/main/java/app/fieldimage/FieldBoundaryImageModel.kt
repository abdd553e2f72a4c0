/*
 * Pairs an optional boundary with the work type that picks its colours.
 */
package app.fieldimage

import app.model.BoundaryEntity
import machine.status.WorkType

internal data class FieldBoundaryImageModel(
    val boundary: BoundaryEntity?,
    val operationType: WorkType
)
