package app.dispatch

import app.map.MapTabFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.GroundOverlay

/**
 * Click on a layer image laid over the map. Kind 4 (MapTabFragment): the overlay's tag holds the
 * field id it was drawn for, and a click opens that field as a click on its polygon does; a click
 * on the image of the field already shown, or of no field, is ignored.
 */
class GroundOverlayClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : GoogleMap.OnGroundOverlayClickListener {

    override fun onGroundOverlayClick(overlay: GroundOverlay) {
        if (kind != 4) return
        val fragment = target as MapTabFragment
        val fieldId = overlay.tag as? String ?: return
        if (fragment.map != null && fieldId != fragment.mapViewModel.getFieldId()) {
            fragment.onFieldClicked(fieldId)
        }
    }
}
