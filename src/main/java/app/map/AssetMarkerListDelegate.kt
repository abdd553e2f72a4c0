/*
 * Property delegate that compares each newly assigned boundary list with the previous one and
 * pushes the difference to the view model's selectedTypeFlow. Entries are matched by fieldServerId
 * when finding removals, and by equality when finding new or changed entries.
 */
package app.map

import app.map.markers.FieldBoundaryPolygonModel
import app.map.markers.MapMarkerLoadData
import app.map.markers.MapMarkerUpdates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AssetMarkerListDelegate(private val filterState: MapFieldsViewModel) : ObservableProperty<List<FieldBoundaryPolygonModel>>(listOf()) {
    override fun afterChange(property: KProperty<*>, oldValue: List<FieldBoundaryPolygonModel>, newValue: List<FieldBoundaryPolygonModel>) {
        val oldList = oldValue.map { it.fieldServerId }
        val newList = newValue.map { it.fieldServerId }
        val markerIdsToRemove = oldList.minus(newList)
        // Example: old ids A,B and new ids B,C with B unchanged give A to remove, C as the new
        // entry, and an id list of A then C.
        val markersRetained = newValue.minus(oldValue)

        val markersToAdd = markersRetained.map { it.fieldServerId }
        val updatedList = markerIdsToRemove
            .plus(markersToAdd)
        // Nothing is published when the two lists hold the same entries.
        if (updatedList.isNotEmpty() || markersRetained.isNotEmpty()) {
            // figure out what we need to add
            val opts = markersRetained.map {
                MapMarkerLoadData(it.fieldServerId, it, 0.0, 0.0, 0F)
            }
            filterState.selectedTypeFlow.value = MapMarkerUpdates(updatedList, opts)
        }
    }
}
