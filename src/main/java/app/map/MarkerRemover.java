/*
 * Removes a marker by id from the map and from one of the map fragment's lookup tables, with kind
 * choosing the table: 0 for polygonsById and 1 for markersById. Any other kind throws.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.function.Consumer;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.arch.Processor;

public final class MarkerRemover implements Consumer {
    public final int kind;
    public final Object payload;

    public MarkerRemover(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) payload;
                String str = (String) value;
                Marker marker = (Marker) mapTabFragment.polygonsById.get(str);
                if (marker != null) {
                    // An unknown id skips the map call, but the table removal below still runs, so
                    // no entry remains for that id either way.
                    marker.remove();
                }
                mapTabFragment.polygonsById.remove(str);
                return;
            case 1:
                MapTabFragment mapTabFragment2 = (MapTabFragment) payload;
                String str2 = (String) value;
                Marker marker2 = (Marker) mapTabFragment2.markersById.get(str2);
                if (marker2 != null) {
                    marker2.remove();
                }
                // Same steps as kind 0, applied to the asset markers in markersById.
                mapTabFragment2.markersById.remove(str2);
                return;
            default:
                // Only kinds 0 and 1 are constructed; the ArchUtils processor registration once
                // merged here has no public API.
                throw new IllegalStateException("MarkerRemover kind " + kind);
        }
    }
}
