/*
 * Holds a map image with its optional bounds and a fixed flag, plus mutable drawn bounds and a
 * hidden state.
 */
package app.map

import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImage
import com.google.android.gms.maps.model.LatLngBounds

class MapImageOverlay(val bounds: LatLngBounds?,
                      val mapImage: MapImage?,
                      val isFixed: Boolean) {
    var drawnBounds: LatLngBounds? = null
    var isHidden: Boolean = false
}
