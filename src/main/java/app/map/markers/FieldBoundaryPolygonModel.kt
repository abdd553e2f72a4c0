/*
 * Holds one field's boundary and the colours used to draw its polygons.
 */
package app.map.markers

import app.model.BoundaryEntity

data class FieldBoundaryPolygonModel(
  val fieldServerId: String,
  val boundary: BoundaryEntity,
  val strokeColor: Int,
  val fillColor: Int,
  val transparentColor: Int,
)
