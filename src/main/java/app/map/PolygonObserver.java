/*
 * Observes three MapTabFragment streams, chosen by mode. Mode 0 keeps the selected polygon on the
 * map in step with nullable PolygonOptions. Mode 1 reacts to a selected field id: null only ends
 * loading, while an id rewires the work selector and shows that field's details. Any other mode
 * handles a machine selection: it clears field selection, flag creation and the pending marker. It
 * then recolours breadcrumbs, opens machine details from a bundle, and zooms to the machine once
 * the view model is initialized.
 */
package app.map;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.mapping2.OpenSheetClickListener;
import app.model.MachineEntity;

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import kotlin.jvm.internal.Intrinsics;

public final class PolygonObserver implements Observer {
    public final int mode;

    public final MapTabFragment owner;

    public PolygonObserver(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MapTabFragment mapTabFragment = this.owner;
        switch (this.mode) {
            case 0:
                PolygonOptions polygonOptions = (PolygonOptions) obj;
                // An existing polygon only receives the new points; the other options in later
                // values are not applied to it.
                if (polygonOptions != null) {
                    Polygon polygon = mapTabFragment.selectedPolygon;
                    if (polygon != null) {
                        polygon.setPoints(polygonOptions.getPoints());
                        return;
                    } else {
                        mapTabFragment.selectedPolygon = mapTabFragment.map.addPolygon(polygonOptions);
                        return;
                    }
                }
                // A null value removes the polygon and clears the field, so the next value adds a
                // new one.
                Polygon existingPolygon = mapTabFragment.selectedPolygon;
                if (existingPolygon != null) {
                    existingPolygon.remove();
                    mapTabFragment.selectedPolygon = null;
                    return;
                }
                return;
            case 1: {
                String fieldId = (String) obj;
                // A null id only ends loading; the work selector keeps its previous click
                // listener.
                if (fieldId == null) {
                    mapTabFragment.workViewModel.loadingData.setValue(Boolean.FALSE);
                    return;
                } else {
                    int defaultIndex = MapTabFragment.defaultIndex;
                    // The listener is replaced on each id, so the sheet opens for the latest
                    // field.
                    mapTabFragment.mapToolbar.getWorkSelectorView().setOnClickListener(new OpenSheetClickListener(mapTabFragment, fieldId, 2));
                    mapTabFragment.showFieldDetails(fieldId);
                    return;
                }
            }
            default: {
                MachineWithBreadcrumb machineWithBreadcrumb = (MachineWithBreadcrumb) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                // A null machine is ignored, and the current selection stays.
                if (machineWithBreadcrumb != null) {
                    // Field selection, flag mode and the pending marker are cleared first, so a
                    // machine selection excludes them.
                    mapTabFragment.clearFieldSelection();
                    mapTabFragment.createFlagButton.setSelected(false);
                    mapTabFragment.setCreateFlagButtonVisible(false);
                    mapTabFragment.removePendingMarker();
                    androidx.lifecycle.MutableLiveData<String> selectedFieldId = mapTabFragment.mapViewModel.selectedFieldId;
                    // Writes null only when a value is set, because LiveData notifies observers on
                    // every setValue, even with an equal value.
                    if (!Intrinsics.areEqual(selectedFieldId.getValue(), null)) {
                        selectedFieldId.setValue(null);
                    }
                    MachineEntity machineEntity = machineWithBreadcrumb.getMachine();
                    // isInitialized is read before the breadcrumb and colour updates below.
                    boolean initialized = mapTabFragment.mapViewModel.isInitialized;
                    mapTabFragment.unselectBreadcrumbs();
                    mapTabFragment.applySelectedMachineColors();
                    Bundle bundle = new Bundle();
                    bundle.putString("bundleKeyMachineServerId", machineEntity.getServerId());
                    bundle.putString("bundleKeyMachineVin", machineEntity.getVin());
                    // The bundle carries the machine's server id and VIN under fixed keys.
                    mapTabFragment.showDetailsFor(1, bundle);
                    // Zoom happens only after initialization; otherwise details open without
                    // moving the camera.
                    if (initialized) {
                        mapTabFragment.zoomToMachineLocation(machineEntity.getServerId());
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
