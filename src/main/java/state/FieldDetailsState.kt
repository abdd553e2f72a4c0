package state

import app.model.BoundaryEntity
import machine.status.WorkType

/**
 * What the setup field details screen shows for one field: names, the boundary and its last work
 * type, and whether the field is archived, has a usable boundary and may be edited.
 */
data class FieldDetailsState(
    val serverId: String,
    val boundaryEntity: BoundaryEntity?,
    val fieldOperationType: WorkType,
    val fieldName: String,
    val farmName: String,
    val farmServerId: String,
    val clientName: String,
    val isArchived: Boolean,
    val isBoundaryAllowed: Boolean,
    val canEditFields: Boolean
)
