/*
 * Updates existing markers in place, or adapts a two-argument callback to map entries, with kind
 * choosing which. Kind 0 copies position and rotation onto the polygon marker already stored under
 * the same id. Any other kind passes each entry's key and value to the stored BiConsumer.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import app.map.overlay3.IdentifiableMarker;

public final class MarkerUpdater implements Consumer {
    public final int kind;
    public final Object payload;

    public MarkerUpdater(Object obj, int i) {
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
                // The id must already be in polygonsById; a missing entry yields null and the next
                // call throws NullPointerException.
                Marker marker = (Marker) mapTabFragment.polygonsById.get(identifiableMarker.identifier);
                marker.setPosition(identifiableMarker.marker.getPosition());
                marker.setRotation(identifiableMarker.marker.getRotation());
                return;
            default:
                BiConsumer biConsumer = (BiConsumer) payload;
                Map.Entry entry = (Map.Entry) value;
                // Lets a BiConsumer be used where a Consumer of Map.Entry is expected, such as an
                // entry set's forEach.
                biConsumer.accept(entry.getKey(), entry.getValue());
                return;
        }
    }
}
