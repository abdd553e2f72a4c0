/*
 * Serves as a Coil image target that turns one loaded icon into a map marker. The bitmap's bottom
 * centre sits at the request's coordinates, and the marker is tagged with the request id and
 * stored in the handler's markers map under it, replacing any earlier entry.
 */
package app.map.markers

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target as ImageRequestListener
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MarkerIconCallback(
    private val handler: FlagMarkerHandler,
    private val markerData: MapMarkerLoadData
) : ImageRequestListener {
  /**
   * The marker is added once onSuccess delivers the drawable; onStart and onError add
   * nothing.
   */
  override fun onSuccess(result: Drawable) {
    val bitmap = result.toBitmap()
    val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
    val options =
        MarkerOptions()
            .anchor(0.5f, 1.0f)
            .icon(descriptor)
            .zIndex(markerData.zIndex)
            .position(LatLng(markerData.lat, markerData.long))
    val marker = handler.map.addMarker(options)
    // addMarker may return null, in which case nothing is tagged or stored.
    if (marker != null) {
      marker.tag = markerData.id
      handler.markers[markerData.id] = marker
    }
  }

  override fun onStart(placeholder: Drawable?) {}

  override fun onError(drawable: Drawable?) {}
}
