/*
 * Callback that publishes each PolylineOptions it receives as the view model's boundary polyline
 * value.
 */
package app.map

import com.google.android.gms.maps.model.PolylineOptions

internal class MapPolylineSetter(private val viewModel: MapTabViewModel): Function1<PolylineOptions, Unit> {
    override fun invoke(p1: PolylineOptions) {
        viewModel.boundaryPolyline.value = p1
    }

}
