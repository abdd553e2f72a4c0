/*
 * Applies map-tab LiveData emissions to the fragment's map and views, and kind chooses the
 * handler: subfield lists, bottom sheet state, current layer name, base map type, or marker
 * updates. Each branch reads or writes the fragment's view model, toolbar, bottom sheet, map and
 * marker table. Kind 0 instances also remember the subfield observer they last registered, so it
 * can be removed before a new one is added.
 */
package app.map;

import android.widget.TextView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.MapToolbar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import androidx.lifecycle.Observer;
import app.operations2.MapLayer;
import map.settings.BaseMapType;

public final class MapLiveDataObserver implements Observer {
    public final int kind;
    public final MapTabFragment fragment;
    /**
     * The observer last registered on the subfields stream; keeping it lets the next emission
     * remove it instead of stacking another one.
     */
    private SubfieldObserver subfieldObserver;

    public MapLiveDataObserver(final MapTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;

    }

    @Override
    public final void onChanged(Object o) {
            switch (this.kind) {
                case 0: {
                    final List list = (List) o;
                    if (list != null) {
                        // Every non-null emission replaces the observer on the subfields
                        // stream, bound to the view lifecycle.
                        if (subfieldObserver != null) {
                            fragment.workViewModel.subfieldsLiveData.removeObserver(subfieldObserver);
                        }
                        subfieldObserver = new SubfieldObserver(fragment, list, 0);
                        fragment.workViewModel.subfieldsLiveData.observe(fragment.getViewLifecycleOwner(), subfieldObserver);
                    } else {
                        // A null list falls back to showing the details for the field id held by
                        // the map view model.
                        fragment.showFieldDetails(fragment.mapViewModel.getFieldId());
                    }

                    return;
                }
                case 1: {
                    final Integer n = (Integer) o;
                    // State 5 is the hidden state; the sheet is only hideable while it is hidden
                    if (n.intValue() == 5) {
                        fragment.bottomSheetBehavior.setHideable(true);
                    }
                    // Hideable is switched on before the state change and off only after it, so
                    // the sheet is never non-hideable while in state 5.
                    fragment.bottomSheetBehavior.setState(n);
                    if (n.intValue() != 5) {
                        fragment.bottomSheetBehavior.setHideable(false);
                    }

                    return;
                }

                case 2: {
                    final MapLayer mapLayer = (MapLayer) o;
                    if (mapLayer != null) {
                        // A null layer leaves the toolbar label unchanged.
                        final String displayName = mapLayer.getDisplayName(fragment.requireContext());
                        final MapToolbar toolbar = fragment.mapToolbar;
                        ((TextView) toolbar.findViewById(R.id.current_layer_name)).setText(displayName);
                    }

                    return;
                }
                case 3: {
                    final Integer n3 = (Integer) o;
                    // The stored integer is translated to a map type constant by BaseMapType
                    // before it reaches the map.
                    fragment.map.setMapType(BaseMapType.getMapType(n3.intValue()));
                    return;
                }

                default: {
                    final AssetMarkerUpdates t = (AssetMarkerUpdates) o;
                    t.getMarkerIdsToRemove().forEach(new MarkerRemover(fragment, 1));
                    final List markersToAdd = t.getMarkersToAdd();
                    markersToAdd.forEach(new MarkerAdder(fragment, 1));
                    // With a field selected, the camera fits only the newly added markers whose
                    // filter status is a match, with 150 pixels of padding; if none match,
                    // moveCamera receives null. For example, three added markers with one match
                    // give bounds around that single marker.
                    if (fragment.mapViewModel.hasSelectedField && !fragment.isBoundsFitDisabled()) {
                        final LatLngBounds.Builder b = new LatLngBounds.Builder();
                        boolean anyIncluded = false;
                        for (AssetMarkerOptions assetMarkerOptions : (List<AssetMarkerOptions>) markersToAdd) {
                            final MarkerOptions markerOptions = assetMarkerOptions.markerOptions;
                            if (markerOptions != null) {
                                if (assetMarkerOptions.filterStatus == FilterStatus.FILTER_STATUS_MATCH) {
                                    b.include(markerOptions.getPosition());
                                    anyIncluded = true;
                                }
                            }
                        }
                        fragment.moveCamera(anyIncluded ? CameraUpdateFactory.newLatLngBounds(b.build(), 150) : null);
                    } else if (fragment.mapViewModel.hasSelectedMachine && fragment.mapViewModel.getSelectedFieldName() != null) {
                        final Marker marker = (Marker) fragment.markersById.get(fragment.mapViewModel.getSelectedFieldName());
                        if (marker != null) {
                            fragment.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.0f));
                        }
                    }

                    return;
                }
            }

    }
}
