/*
 * Removes the marker stored under a string id from the fragment's map and drops the id from
 * overlaysById.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import java.util.function.Consumer;

public final class MarkerRemover2 implements Consumer {
    public final MapTabFragment owner;

    public MarkerRemover2(MapTabFragment mapTabFragment) {
        this.owner = mapTabFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MapTabFragment mapTabFragment = this.owner;
        String id = (String) obj;
        Marker marker = (Marker) mapTabFragment.overlaysById.get(id);
        // Ids without a marker are tolerated: nothing is removed from the map, but the remove call
        // below still runs.
        if (marker != null) {
            marker.remove();
        }
        mapTabFragment.overlaysById.remove(id);
    }
}
