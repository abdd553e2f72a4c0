/*
 * Adds map markers for the map fragment or collects points, with kind choosing the action. Kind 0
 * adds a polygon marker and kind 1 an asset marker. Each is tagged with its id and stored in the
 * fragment's id-to-marker table, so it can later be found, moved or removed by id. Any other kind
 * adds each point to a LatLngBounds builder.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.function.Consumer;

import app.map.overlay3.IdentifiableMarker;

public final class MarkerAdder implements Consumer {
    public final int kind;
    public final Object payload;

    public MarkerAdder(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) payload;
                IdentifiableMarker identifiableMarker = (IdentifiableMarker) value;
                int i = MapTabFragment.defaultIndex;
                Marker addMarker = mapTabFragment.map.addMarker(identifiableMarker.marker);
                // The tag holds the identifier, so a marker taken from the map can be matched back
                // to its entry in polygonsById.
                addMarker.setTag(identifiableMarker.identifier);
                // An id that is already present has its table entry replaced by the new marker.
                mapTabFragment.polygonsById.put(identifiableMarker.identifier, addMarker);
                return;
            case 1:
                MapTabFragment mapTabFragment2 = (MapTabFragment) payload;
                AssetMarkerOptions assetMarkerOptions = (AssetMarkerOptions) value;
                int i2 = MapTabFragment.defaultIndex;
                Marker addMarker2 = mapTabFragment2.map.addMarker(assetMarkerOptions.markerOptions);
                String str = assetMarkerOptions.assetId;
                addMarker2.setTag(str);
                mapTabFragment2.markersById.put(str, addMarker2);
                mapTabFragment2.mapViewModel.getClass();
                // Throws if assetId is null; the check runs after the marker has already been
                // added to the map and stored.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "id");
                return;
            // Each accepted point widens the bounds of the one builder held as payload, so the
            // result covers every point passed in.
            default:
                ((LatLngBounds.Builder) payload).include((LatLng) value);
                return;
        }
    }
}
