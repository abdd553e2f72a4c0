/*
 * Completion callback for zone drawing. With a boundary polygon present, it stops drawing,
 * publishes the polygon's points as the subfield outline and logs which drawing tool was used.
 * With no polygon, it sets the filters inactive.
 */
package app.map;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

import app.map.overlay3.ZoneDrawController;
import kotlin.jvm.functions.Function0;

public final class ZoneDrawnAction implements Function0 {
    public final MapTabFragment fragment;

    public ZoneDrawnAction(final MapTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final PolygonOptions polygonOptions = this.fragment.mapViewModel.boundaryPolygon.getValue();
        if (polygonOptions != null) {
            final MapTabViewModel viewModel = this.fragment.mapViewModel;
            final List<LatLng> points = polygonOptions.getPoints();
            final ZoneDrawController zoneDrawController = viewModel.zoneDrawController;
            if (zoneDrawController != null) {
                // Drawing is disabled only when a controller exists; the points are published
                // either way.
                zoneDrawController.drawingEnabled.setValue(Boolean.FALSE);
            }
            viewModel.subfieldPolygon.setValue(points);
            // The analytics event records which drawing tool produced the zone, taken from the
            // fragment's polygon type.
            final Bundle bundle = new Bundle();
            bundle.putString("ZONE_DRAWING_TOOL", this.fragment.polygonType);
            this.fragment.getFirebaseAnalytics().logEvent(bundle, "ZONE_DRAWN");

        } else {
            this.fragment.mapViewModel.setFiltersActive(false);
        }
        return null;
    }
}
