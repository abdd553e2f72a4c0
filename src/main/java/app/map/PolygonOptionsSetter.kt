/*
 * Callback that publishes each PolygonOptions it receives as the view model's boundary polygon
 * value.
 */
package app.map

import com.google.android.gms.maps.model.PolygonOptions

internal class PolygonOptionsSetter(private val viewModel: MapTabViewModel): Function1<PolygonOptions, Unit> {
    override fun invoke(p1: PolygonOptions) {
        viewModel.boundaryPolygon.value = p1
    }

}
