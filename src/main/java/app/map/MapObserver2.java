/*
 * LiveData observer for the map fragment. Kind 0 empties the overlay renderer's queue when a
 * consumed true arrives, and other kinds show or hide the clear-filters button.
 */
package app.map;

import androidx.lifecycle.Observer;

import app.map.overlay2.OverlayRenderer;

import com.wellatec.myoperations.utility.ConsumableValue;

public final class MapObserver2 implements Observer {
    public final int kind;
    public final MapTabFragment owner;

    public MapObserver2(MapTabFragment mapTabFragment, int i) {
        this.kind = i;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ConsumableValue consumableValue = (ConsumableValue) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                this.owner.getClass();
                Boolean bool = (Boolean) consumableValue.consume();
                // Null or false leaves the queue alone, and so does a missing mapWrapper. clear()
                // empties the queue for every layer, not just one.
                if (bool != null && bool.booleanValue()) {
                    OverlayRenderer overlayRenderer = this.owner.mapWrapper;
                    if (overlayRenderer != null) {
                        overlayRenderer.getQueue().clear();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The Boolean must be non-null. True gives View.VISIBLE (0) and false gives
                // View.GONE (8).
                this.owner.clearFiltersButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
        }
    }
}
