/*
 * Defers map setup until the map fragment's view has completed a layout pass, then unregisters
 * itself so this listener triggers setupMap only once.
 */
package app.map;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MapTabFragment owner;

    public LayoutListener(MapTabFragment mapTabFragment) {
        this.owner = mapTabFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MapTabFragment mapTabFragment = this.owner;
        // Set before setupMap runs, so anything setupMap reads from isReady already sees true.
        mapTabFragment.isReady = true;
        mapTabFragment.setupMap();
        // Without this removal, every later layout pass would call setupMap again.
        mapTabFragment.mapFragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
