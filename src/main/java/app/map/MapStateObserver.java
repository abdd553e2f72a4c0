/*
 * Observes three MapTabFragment streams, chosen by mode. Mode 0 keeps one secondary polyline on
 * the map in step with nullable PolylineOptions: it updates the points, creates the polyline, or
 * removes it. Mode 1 stores a boolean in orgViewModel.state and makes the ground overlay and every
 * field polygon clickable only when that boolean is false. Any other mode passes a cotton module
 * list on to the view model's machine LiveData.
 */
package app.map;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import app.map.markers.FieldPolygonHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapStateObserver implements Observer {
    public final int mode;

    public final MapTabFragment owner;

    public MapStateObserver(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MapTabFragment mapTabFragment = this.owner;
        switch (this.mode) {
            case 0:
                PolylineOptions polylineOptions = (PolylineOptions) obj;
                // An existing polyline only receives the new points; the other options in later
                // values are not applied to it.
                if (polylineOptions != null) {
                    Polyline polyline = mapTabFragment.secondaryPolyline;
                    if (polyline != null) {
                        polyline.setPoints(polylineOptions.getPoints());
                        return;
                    } else {
                        // The first non-null value creates the polyline, and map must already be
                        // set by then.
                        mapTabFragment.secondaryPolyline = mapTabFragment.map.addPolyline(polylineOptions);
                        return;
                    }
                }
                // A null value removes the polyline and clears the field, so the next non-null
                // value adds a fresh one.
                Polyline existingPolyline = mapTabFragment.secondaryPolyline;
                if (existingPolyline != null) {
                    existingPolyline.remove();
                    mapTabFragment.secondaryPolyline = null;
                    return;
                }
                return;
            case 1:
                Boolean value = (Boolean) obj;
                mapTabFragment.orgViewModel.state.setValue(value);
                if (mapTabFragment.groundOverlay != null && mapTabFragment.workViewModel.mergedLayerData.getValue() != null) {
                    // Clickable only when value is false and the merged layer is hidden. For
                    // example, false and hidden gives true; value true always gives false.
                    mapTabFragment.groundOverlay.setClickable(!value && ((MapImageOverlay) mapTabFragment.workViewModel.mergedLayerData.getValue()).isHidden());
                }
                FieldPolygonHandler fieldPolygonHandler = mapTabFragment.fieldPolygonHandler;
                if (fieldPolygonHandler != null) {
                    boolean clickable = !value;
                    // Flattens the polygon lists of all fields, so every field polygon gets the
                    // same clickability.
                    Iterator it = ((ArrayList<Polygon>) kotlin.collections.CollectionsKt.flatten((Iterable) fieldPolygonHandler.polygonsByFieldId.values())).iterator();
                    while (it.hasNext()) {
                        ((Polygon) it.next()).setClickable(clickable);
                    }
                    return;
                }
                return;
            default:
                List list = (List) obj;
                mapTabFragment.mapViewModel.getClass();
                // A null list throws here, before the view model is touched.
                Intrinsics.checkNotNullParameter(list, "cottonModules");
                mapTabFragment.mapViewModel.machinesLiveData.setValue(list);
                return;
        }
    }
}
