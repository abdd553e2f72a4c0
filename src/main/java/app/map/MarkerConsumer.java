/*
 * Consumer chosen by kind. Kind 0 places each IdentifiableMarker on the fragment's map and records
 * it by identifier, while other kinds append each element to a StrBuilder.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import java.util.function.Consumer;

import org.apache.commons.text.StrBuilder;

import app.map.overlay3.IdentifiableMarker;

public final class MarkerConsumer implements Consumer {
    public final int kind;
    public final Object payload;

    public MarkerConsumer(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) this.payload;
                IdentifiableMarker identifiableMarker = (IdentifiableMarker) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                // The fragment's map must be ready before markers are consumed, since addMarker is
                // called on it directly.
                Marker addMarker = mapTabFragment.map.addMarker(identifiableMarker.marker);
                // The identifier becomes both the marker's tag and its key in linesById, so the
                // placed marker can be found again by that id.
                addMarker.setTag(identifiableMarker.identifier);
                mapTabFragment.linesById.put(identifiableMarker.identifier, addMarker);
                return;
            default:
                ((StrBuilder) this.payload).append(obj);
                return;
        }
    }
}
