/*
 * Display row for one field: its id, optional active boundary, optional field, farm and client
 * names, and whether it is checked.
 */
package app.fieldtags

import app.model.BoundaryEntity

data class GlobalTagsFieldsModel(
    val fieldId: String,
    val activeBoundary: BoundaryEntity?,
    val fieldName: String?,
    val farmName: String?,
    val clientName: String?,
    val isChecked: Boolean) : DisplayItem()
