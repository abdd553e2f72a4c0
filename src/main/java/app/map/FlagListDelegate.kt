/*
 * A property delegate that compares each newly assigned flag marker list with the previous one. It
 * posts a MapMarkerUpdates to refreshFlow that lists which ids to remove and which entries to add.
 */
package app.map

import app.map.markers.MapMarkerLoadData
import app.map.markers.MapMarkerUpdates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlagListDelegate(private val viewModel: MapTabViewModel) :
    ObservableProperty<List<MapMarkerLoadData>>(listOf()) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<MapMarkerLoadData>,
        newValue: List<MapMarkerLoadData>
    ) {
        // Example: old [A1, B1], new [B2, C1], where the letter is the id. Here availableIds is
        // [A], newDataset is [B2, C1] and removingIds is [A, B, C].
        val availableIds = oldValue.map { it.id }.minus(newValue.map { it.id }.toSet())
        val newDataset = newValue.minus(oldValue.toSet())
        val markerIds = newDataset.map { it.id }
        // Markers that changed are removed before being added again
        val removingIds = availableIds + markerIds

        // Assigning an equal list posts nothing.
        if (removingIds.isNotEmpty() || newDataset.isNotEmpty()) {
            viewModel.refreshFlow.value = MapMarkerUpdates(removingIds, newDataset)
        }
    }
}
