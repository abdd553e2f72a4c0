/*
 * Applies map-tab UI emissions to the fragment, and kind chooses the handler: the selected work
 * id, toolbar visibility, the clear-filters button label, or a one-time camera move.
 */
package app.map;

import android.view.View;

import com.wellatec.myoperations.utility.ConsumableValue;
import com.google.android.gms.maps.CameraUpdate;

import androidx.lifecycle.Observer;
import app.mapping2.OpenSheetClickListener;

public final class MapUiObserver   implements Observer {

    public final int kind;
    public final MapTabFragment fragment;
    public MapUiObserver(final MapTabFragment fragment, final int kind){
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                final String selectedWorkId = (String) o;
                // The id is stored on the work view model even when it is null. Only a non-null id
                // shows the toolbar and work selector, wires the selector to open the sheet for
                // that id, and loads that work's field data. A null id leaves the toolbar as it
                // was.
                this.fragment.workViewModel.selectedWorkId = selectedWorkId;
                if (selectedWorkId != null) {
                    this.fragment.mapToolbar.setVisibility(View.VISIBLE);
                    fragment.mapToolbar.setWorkSelectorVisible(true);
                    fragment.mapToolbar.getWorkSelectorView().setOnClickListener(new OpenSheetClickListener(fragment, selectedWorkId, 2));
                    fragment.loadFieldData(selectedWorkId);
                }
                return;
            }
            case 1: {
                final Boolean visible = (Boolean) o;
                // A false value hides the toolbar with GONE, so it also stops taking layout space.
                this.fragment.mapToolbar.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            }
            case 2: {

                final String text = (String)o;
                this.fragment.clearFiltersButton.setText((CharSequence)text);
                return;
            }

            default: {
                final ConsumableValue consumableValue = (ConsumableValue) o;
                final CameraUpdate cameraUpdate = (CameraUpdate) consumableValue.consume();
                if (cameraUpdate != null&&!fragment.isBoundsFitDisabled()) {
                    this.fragment.moveCamera(cameraUpdate);
                }

        return;}
        }
    }
}
