/*
 * Immutable display state of the field details tab, which getFieldDetails fills with every null
 * name already turned into an empty string.
 */
package app.fielddetails2

import app.database.migrations.DoubleMeasurement

data class FieldDetailsTabUIModel(
    val isArchived: Boolean,
    val fieldName: String,
    val clientName: String,
    val farmName: String,
    val boundaryName: String,
    val canEdit: Boolean,
    val showViewOnMap: Boolean,
    val workableArea: DoubleMeasurement?,
)
