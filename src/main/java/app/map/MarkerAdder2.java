/*
 * Consumes values in one of two modes. In mode 0 it adds an asset marker to the MapTabFragment's
 * map and indexes it by asset id. In any other mode it attaches the value as a suppressed
 * IOException to the target exception.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.function.Consumer;

public final class MarkerAdder2 implements Consumer {
    public final int mode;

    public final Object target;

    public MarkerAdder2(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) target;
                AssetMarkerOptions assetMarkerOptions = (AssetMarkerOptions) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                // The result of addMarker is used without a null check, so the map must be ready
                // when this runs.
                Marker addMarker = mapTabFragment.map.addMarker(assetMarkerOptions.markerOptions);
                String assetId = assetMarkerOptions.assetId;
                // The asset id becomes both the marker's tag and its key in overlaysById, so the
                // marker can be reached from either side; an existing key is overwritten.
                addMarker.setTag(assetId);
                mapTabFragment.overlaysById.put(assetId, addMarker);
                return;
            // Here target must be an IOException and each consumed value another IOException.
            default:
                ((IOException) target).addSuppressed((IOException) obj);
                return;
        }
    }
}
