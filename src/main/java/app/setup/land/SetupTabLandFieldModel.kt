/*
 * Land list row for one field, holding its own id and name, its client's and farm's ids and names,
 * the last work type and an archived flag.
 */
package app.setup.land

import app.model.BoundaryEntity
import machine.status.WorkType

/**
 * boundary may be null, so a field can have no boundary entity, while lastWorkType is always set.
 */
data class SetupTabLandFieldModel(val fieldName: String,
                                                 val boundary: BoundaryEntity?,
                                                 val lastWorkType: WorkType,
                                                 val clientName: String,
                                                 val farmName: String,
                                                 val farmId: String,
                                                 val clientId: String,
                                                 val fieldId: String,
                                                 val isArchived: Boolean) : LandListItemModel()
