/*
 * Observes four MapTabFragment streams, chosen by mode. Mode 0 applies a batch of MarkerUpdates to
 * the line markers indexed in linesById. Modes 1 and 2 drive the polygon button's visibility and
 * the create-flag button's state. The default mode swaps the ground overlay image for each
 * MapImageOverlay: it may fit the camera, sets clickability and z-index, tags the overlay with the
 * field id, and handles the loading indicator. On the first image after workViewModel.initialized
 * is set, it also requests map padding and a snapshot.
 */
package app.map;

import android.graphics.Bitmap;
import android.view.View;

import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImage;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;

import androidx.lifecycle.Observer;
import app.dispatch4.DispatchConsumer;
import app.map.overlay3.MarkerUpdates;
import app.ui.callbacks.CallbackAdapter;

public final class OverlayObserver implements Observer {
    /**
     * 0 takes MarkerUpdates, 1 and 2 take Boolean, and any other mode takes a nullable
     * MapImageOverlay.
     */
    public final int mode;

    public final MapTabFragment owner;

    public OverlayObserver(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean clickable = true;
        MapTabFragment mapTabFragment = this.owner;
        switch (this.mode) {
            case 0: {
                MarkerUpdates markerUpdates = (MarkerUpdates) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                // Removals run first, then additions, then updates. Updates read linesById, so a
                // marker added in this same batch can already be moved.
                markerUpdates.getMarkerIdsToRemove().forEach(new DispatchConsumer(mapTabFragment, 1));
                // Each added marker is tagged with its identifier and indexed in linesById,
                // replacing any entry with that key.
                markerUpdates.getMarkersToAdd().forEach(item -> { app.map.overlay3.IdentifiableMarker line = (app.map.overlay3.IdentifiableMarker) item; com.google.android.gms.maps.model.Marker added = mapTabFragment.map.addMarker(line.marker); added.setTag(line.identifier); mapTabFragment.linesById.put(line.identifier, added); });
                markerUpdates.getMarkersToUpdate().forEach(new MarkerSyncConsumer(mapTabFragment, 0));
                return;
            }
            case 1:
                mapTabFragment.polygonButton.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 2:
                Boolean value = (Boolean) obj;
                mapTabFragment.createFlagButton.setEnabled(value);
                // A disabled button is drawn at half opacity.
                mapTabFragment.createFlagButton.setAlpha(value.booleanValue() ? 1.0f : 0.5f);
                return;
            default: {
                MapImageOverlay mapImageOverlay = (MapImageOverlay) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                GroundOverlay groundOverlay = mapTabFragment.groundOverlay;
                if (groundOverlay != null) {
                    // The old overlay is removed for every value, including null, so a null value
                    // clears the image.
                    groundOverlay.remove();
                }
                if (mapImageOverlay != null) {
                    // Fixed overlays draw nothing here and only hide the loading indicator.
                    if (mapImageOverlay.isFixed()) {
                        mapTabFragment.loadingIndicator.setVisibility(View.GONE);
                        return;
                    }
                    LatLngBounds latLngBounds = mapImageOverlay.getDrawnBounds();
                    if (latLngBounds != null) {
                        // The camera fits the drawn bounds only while no field server id is
                        // recorded.
                        if (mapTabFragment.workViewModel.lastFieldServerId == null) {
                            mapTabFragment.moveCamera(MapUtils2.boundsToCameraUpdate(latLngBounds));
                        }
                        MapImage mapImage = mapImageOverlay.getMapImage();
                        // Placement uses getBounds, not the drawn bounds used for the camera. A
                        // missing image or missing bounds returns early and leaves the loading
                        // indicator unchanged.
                        if (mapImage == null || (latLngBounds = mapImageOverlay.getBounds()) == null) {
                            return;
                        }
                        Bitmap image = mapImage.getImage();
                        if (image != null) {
                            boolean isHidden = mapImageOverlay.isHidden();
                            boolean noFieldSelected = mapTabFragment.workViewModel.lastFieldServerId == null;
                            if (mapTabFragment.map != null) {
                                // only hidden overlays are clickable, and not while a field is being edited
                                if (!isHidden || mapTabFragment.mapViewModel.editingField.getValue().booleanValue()) {
                                    clickable = false;
                                }
                                // A hidden overlay with editing off stays clickable. zIndex is 1
                                // when lastFieldServerId is null and 0 otherwise.
                                GroundOverlayOptions zIndex = new GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(image)).positionFromBounds(latLngBounds).clickable(clickable).zIndex(noFieldSelected ? 1 : 0);
                                mapTabFragment.groundOverlay = mapTabFragment.map.addGroundOverlay(zIndex);
                                mapTabFragment.groundOverlay.setTag(mapTabFragment.mapViewModel.getFieldId());
                                // initialized is consumed here: padding and snapshot happen for
                                // the first drawn image only, and resetting it makes later images
                                // skip this block.
                                if (mapTabFragment.workViewModel.initialized) {
                                    mapTabFragment.mapFragment.getMapAsync(new MapPaddingCallback(mapTabFragment, 0));
                                    mapTabFragment.workViewModel.initialized = false;
                                    mapTabFragment.map.snapshot(new CallbackAdapter(mapTabFragment));
                                }
                            }
                            // INVISIBLE keeps the indicator's layout space, unlike the GONE used
                            // on the other paths.
                            mapTabFragment.loadingIndicator.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                }
                // Reached for a null overlay or null drawn bounds.
                mapTabFragment.loadingIndicator.setVisibility(View.GONE);
                return;
            }
        }
    }
}
