/*
 * Routes touches on the map by mode. In flag-creation mode a touch drops a flag at the touched map
 * position; in field-editing mode it goes to the zone drawing controller; otherwise it clears the
 * selected-machine flag. The return value tells the view system whether the touch was consumed.
 */
package app.map;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.Projection;

import app.callbacks.BundleUtils;
import app.map.overlay3.ZoneDrawController;

public final class MapTouchListener implements View.OnTouchListener {

    public final MapTabFragment fragment;
    public MapTouchListener(final MapTabFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean onTouchZoneFlag;
        if (this.fragment.createFlagButton.isSelected()) {
            // A flag is created only when no marker is pending, so further touches while one is
            // pending are consumed but add nothing. The screen point becomes a map position
            // through the current projection.
            if (this.fragment.pendingMarker == null) {

                final Bundle bundle = BundleUtils.createBundle("Option", "Map Tap for Location");
                this.fragment.mapViewModel.logEvent(bundle, "CREATE_A_FLAG");
                this.fragment.createFlagAt(this.fragment.map.getProjection().fromScreenLocation(new Point((int)event.getX(), (int)event.getY())));
            }
            onTouchZoneFlag = true;
        } else {
            if (this.fragment.mapViewModel.editingField.getValue()) {
                final MapTabViewModel viewModel = this.fragment.mapViewModel;
                final Projection projection = this.fragment.map.getProjection();
                final ZoneDrawController zoneDrawController = viewModel.zoneDrawController;
                if (zoneDrawController != null) {
                    // The controller decides consumption. With no controller, the touch is
                    // reported as unconsumed so the map still handles it.
                    return zoneDrawController.onTouchEvent(event, projection);
                }
            } else {
                fragment.mapViewModel.hasSelectedMachine = false;
            }
            onTouchZoneFlag = false;
        }
        return onTouchZoneFlag;
    }
}
