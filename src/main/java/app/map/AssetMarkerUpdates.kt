/*
 * Pairs the asset ids to remove with the marker options to add.
 */
package app.map

data class AssetMarkerUpdates(
    val markerIdsToRemove: List<String>,
    val markersToAdd: List<AssetMarkerOptions>)
