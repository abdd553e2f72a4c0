/*
 * One batch of marker changes: ids to remove, then markers to draw.
 */
package app.map.markers

data class MapMarkerUpdates(
    val idsToRemove: List<String>,
    val markersToDraw: List<MapMarkerLoadData>
)
