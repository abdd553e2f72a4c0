/*
 * Groups the identifiers of markers to remove with the lists of markers to add and to update.
 */
package app.map.overlay3

data class MarkerUpdates(
    val markerIdsToRemove: List<String>,
    val markersToAdd: List<IdentifiableMarker>,
    val markersToUpdate: List<IdentifiableMarker>
)
