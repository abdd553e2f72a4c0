/*
 * Observes three MapTabFragment streams, chosen by mode. Mode 0 applies MarkerUpdates through the
 * remover, adder and updater consumers. Mode 1 shows or hides the cotton button. The default mode
 * applies a nullable FieldOperationUiModel: it sets the operation type indicator from the work
 * type's colour and string, hides the loading indicator when there are no layers, and publishes
 * that emptiness to fieldsLoaded.
 */
package app.map;

import android.view.View;

import androidx.lifecycle.Observer;
import app.map.overlay3.MarkerUpdates;
import app.operations2.FieldOperationUiModel;

public final class ViewStateObserver implements Observer {
    public final int mode;

    public final MapTabFragment owner;

    public ViewStateObserver(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean empty = false;
        MapTabFragment mapTabFragment = this.owner;
        switch (this.mode) {
            case 0: {
                MarkerUpdates markerUpdates = (MarkerUpdates) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                // Removes first, then adds, then updates, so an id that is removed and re-added in
                // one batch ends up with only its new marker.
                markerUpdates.getMarkerIdsToRemove().forEach(new MarkerRemover(mapTabFragment, 0));
                markerUpdates.getMarkersToAdd().forEach(new MarkerAdder(mapTabFragment, 0));
                markerUpdates.getMarkersToUpdate().forEach(new MarkerUpdater(mapTabFragment, 0));
                return;
            }
            case 1:
                mapTabFragment.cottonButton.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                return;
            default: {
                FieldOperationUiModel fieldOperationUiModel = (FieldOperationUiModel) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                // A null model leaves the previous indicator colour and label unchanged.
                if (fieldOperationUiModel != null) {
                    String label = mapTabFragment.requireContext().getString(fieldOperationUiModel.getWorkType().getStringRes());
                    mapTabFragment.setOperationTypeIndicator(fieldOperationUiModel.getWorkType().getColorRes(), label);
                }
                // Empty means a null model or a model with no layers. For example, a model with 0
                // layers gives true and hides the loading indicator.
                if (fieldOperationUiModel == null || fieldOperationUiModel.getLayers().isEmpty()) {
                    empty = true;
                }
                if (empty) {
                    mapTabFragment.loadingIndicator.setVisibility(View.GONE);
                }
                // fieldsLoaded receives the emptiness flag itself: true when there are no layers,
                // false when there is at least one.
                mapTabFragment.mapViewModel.fieldsLoaded.setValue(Boolean.valueOf(empty));
                return;
            }
        }
    }
}
