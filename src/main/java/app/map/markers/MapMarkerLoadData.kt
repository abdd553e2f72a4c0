/*
 * Describes one marker to draw, keyed by id, with image model, coordinates and z-index.
 */
package app.map.markers

data class MapMarkerLoadData(
    val id: String,
    val imageModel: Any,
    val lat: Double,
    val long: Double,
    val zIndex: Float
)
