/*
 * Callback that publishes each received polyline options object as the view model's selected field
 * polyline.
 */
package app.map

import com.google.android.gms.maps.model.PolylineOptions

internal class MapPolylineUpdater(
    private val viewModel: MapTabViewModel
) : (PolylineOptions) -> Unit {

    override fun invoke(options: PolylineOptions) {
        viewModel.selectedFieldPolyline.value = options
    }

}
