/*
 * Display data for one boundary row, with name and status text precomputed.
 */
package app.fielddetails.boundaries

import app.model.BoundaryEntity

data class FieldDetailsBoundaryUIModel(
    val boundary: BoundaryEntity?,
    val boundaryName: String,
    val isBoundaryActive: Boolean,
    val boundaryActiveStatus: String,
)
