/*
 * Callback that acts on the zone drawing controller. A closed zone is reset so drawing starts
 * over, while an open one gets a simulated tap on the last marker in its list.
 */
package app.map;

import java.util.List;

import app.map.overlay3.IdentifiableMarker;
import app.map.overlay3.ZoneDrawController;
import kotlin.jvm.functions.Function0;

public final class ZoneSelectionAction implements Function0{

    public final MapTabFragment fragment;
    public ZoneSelectionAction(final MapTabFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final Object invoke() {
     final ZoneDrawController zoneDrawController = this.fragment.mapViewModel.zoneDrawController;
        if (zoneDrawController != null) {
            // Nothing happens without a controller, a marker list or at least one marker;
            // lastOrNull keeps an empty list from throwing.
            if (zoneDrawController.closed) {
                zoneDrawController.reset();
            } else {
                final List<IdentifiableMarker> value = zoneDrawController.getMarkers().getValue();
                if (value != null) {
                    final IdentifiableMarker identifiableMarker = kotlin.collections.CollectionsKt.lastOrNull(value);
                    if (identifiableMarker != null) {
                        zoneDrawController.onMarkerTapped(identifiableMarker.identifier);
                    }
                }
            }
        }
        return null;
    }
}
