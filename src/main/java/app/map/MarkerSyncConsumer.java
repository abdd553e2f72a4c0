/*
 * Consumes values in one of two modes. Mode 0 moves an existing line marker in linesById to the
 * position of an updated marker. Any other mode detaches the primary and secondary observers
 * registered for a field id and forgets them.
 */
package app.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.map.overlay3.IdentifiableMarker;

import com.google.android.gms.maps.model.Marker;

import java.util.function.Consumer;

public final class MarkerSyncConsumer implements Consumer {
    public final int mode;

    public final MapTabFragment owner;

    public MarkerSyncConsumer(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MapTabFragment mapTabFragment = this.owner;
        switch (this.mode) {
            case 0:
                // Requires linesById to already hold a marker for this identifier; a missing one
                // throws NullPointerException.
                IdentifiableMarker identifiableMarker = (IdentifiableMarker) obj;
                ((Marker) mapTabFragment.linesById.get(identifiableMarker.identifier)).setPosition(identifiableMarker.marker.getPosition());
                return;
            default:
                // Both LiveData entries must exist for this id, or the call throws
                // NullPointerException. Only the observers and their entries are dropped; the
                // LiveData objects stay in their maps.
                String fieldId = (String) obj;
                ((LiveData) mapTabFragment.liveDataByFieldId.get(fieldId)).removeObserver((Observer) mapTabFragment.observersByFieldId.get(fieldId));
                mapTabFragment.observersByFieldId.remove(fieldId);
                ((LiveData) mapTabFragment.secondaryLiveDataByFieldId.get(fieldId)).removeObserver((Observer) mapTabFragment.secondaryObserversByFieldId.get(fieldId));
                mapTabFragment.secondaryObserversByFieldId.remove(fieldId);
                return;
        }
    }
}
