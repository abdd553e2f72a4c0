/*
 * Observes four MapTabFragment streams, chosen by mode. Mode 0 keeps the selected polyline in step
 * with nullable PolylineOptions. Mode 1 clears the polygon tools' selected index when its Boolean
 * turns false, and mode 2 sets the cotton button's activated state. The default mode reacts to a
 * missing field operation by asking workViewModel to show no operation for the current field, when
 * one was shown.
 */
package app.map;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import app.fielddetails.SharedMapFieldDetailsViewModel;

public final class PolylineObserver implements Observer {
    public final int mode;

    public final MapTabFragment owner;

    public PolylineObserver(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MapTabFragment mapTabFragment = this.owner;
        switch (this.mode) {
            case 0:
                PolylineOptions polylineOptions = (PolylineOptions) obj;
                // An existing polyline only receives the new points; the other options in later
                // values are not applied to it.
                if (polylineOptions != null) {
                    Polyline polyline = mapTabFragment.selectedPolyline;
                    if (polyline != null) {
                        polyline.setPoints(polylineOptions.getPoints());
                        return;
                    } else {
                        mapTabFragment.selectedPolyline = mapTabFragment.map.addPolyline(polylineOptions);
                        return;
                    }
                }
                // A null value removes the polyline and clears the field, so a later value
                // recreates it.
                Polyline existingPolyline = mapTabFragment.selectedPolyline;
                if (existingPolyline != null) {
                    existingPolyline.remove();
                    mapTabFragment.selectedPolyline = null;
                    return;
                }
                return;
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                // true leaves the selected index as it is; only false resets it to null.
                if (!booleanValue) {
                    mapTabFragment.polygonTools.getSelectedIndex().setValue(null);
                    return;
                }
                return;
            }
            case 2:
                // The Boolean is unboxed, so a null value throws NullPointerException.
                mapTabFragment.cottonButton.setActivated((Boolean) obj);
                return;
            default: {
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) obj;
                // A null operation resets the display only when lastOperationId is set, passing
                // the current field server id with null operation arguments. A non-null operation
                // changes nothing here.
                if (fieldOperationWithEmbeds == null) {
                    SharedMapFieldDetailsViewModel sharedMapFieldDetailsViewModel = mapTabFragment.workViewModel;
                    if (sharedMapFieldDetailsViewModel.lastOperationId != null) {
                        sharedMapFieldDetailsViewModel.showFieldOp(sharedMapFieldDetailsViewModel.fieldServerIdData.getValue(), null, null, false);
                        return;
                    }
                    return;
                }
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                return;
            }
        }
    }
}
