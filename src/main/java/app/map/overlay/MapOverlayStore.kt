/*
 * Holds the map polylines and circles drawn per key, which registration listeners fill as overlays
 * are created, and removes them for a list of fields. Removal takes each field's overlays off the
 * map before dropping their entries, then resets both key sets. A companion helper picks the track
 * color for the selected or unselected state.
 */
package app.map.overlay

import androidx.core.content.ContextCompat
import app.map.overlay2.OverlayRenderer
import app.model.FieldEntity2
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polyline

class MapOverlayStore(val mapDrawingQueue: OverlayRenderer) {
    val polylinesByKey: LinkedHashMap<String, MutableList<Polyline>> = LinkedHashMap()
    val circlesByKey: LinkedHashMap<String, Circle> = LinkedHashMap()
    val changedKeys: HashSet<String> = HashSet()
    val removedKeys: HashSet<String> = HashSet()

    /**
     * Fields with no stored overlays are passed over, and both key sets are cleared even when the
     * list is empty.
     */
    fun removeOverlays(fields: List<FieldEntity2>) {
        for (field in fields) {
            val polylines = polylinesByKey[field.fieldId]
            if (polylines != null) {
                for (line in polylines) {
                    line.remove()
                }
            }
            polylinesByKey.remove(field.fieldId)
            val circle = circlesByKey[field.fieldId]
            circle?.remove()
            circlesByKey.remove(field.fieldId)
        }
        changedKeys.clear()
        removedKeys.clear()
    }

    companion object {
        fun getTrackColor(app: MyOperationApplication, isSelected: Boolean): Int {
            return if (isSelected) {
                ContextCompat.getColor(app, R.color.selected_field_guidance_track_color)
            } else {
                ContextCompat.getColor(app, R.color.unselected_field_guidance_track_color)
            }
        }
    }
}
