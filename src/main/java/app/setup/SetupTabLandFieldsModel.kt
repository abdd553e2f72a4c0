/*
 * Read-only row model for setup-tab fields; the boundary and names may be null, and equality
 * compares all seven properties.
 */
package app.setup

import app.model.BoundaryEntity
import machine.status.WorkType

data class SetupTabLandFieldsModel(
        val fieldId: String,
        val activeBoundary: BoundaryEntity?,
        val lastWorkType: WorkType,
        val fieldName: String?,
        val farmName: String?,
        val clientName: String?,
        val isArchived: Boolean
)
