/*
 * Observes one machine's latest breadcrumb. When that machine is the one currently selected, it
 * passes the breadcrumb's position to the fragment's near-target check.
 */
package app.map;

import androidx.lifecycle.Observer;

import app.model.BreadcrumbEntity;

import com.google.android.gms.maps.model.LatLng;

public final class MachineLocationObserver implements Observer {
    public final String machineId;
    public final MapTabFragment owner;

    public MachineLocationObserver(MapTabFragment mapTabFragment, String str) {
        this.owner = mapTabFragment;
        this.machineId = str;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BreadcrumbEntity breadcrumbEntity = (BreadcrumbEntity) obj;
        MapTabFragment mapTabFragment = this.owner;
        if (breadcrumbEntity != null) {
            String selectedFieldName = mapTabFragment.mapViewModel.getSelectedFieldName();
            // Acts only when the selected name equals this observer's machine id. A null
            // selection, another machine, or a null breadcrumb changes nothing.
            if (selectedFieldName != null && selectedFieldName.equals(this.machineId)) {
                this.owner.updateNearTargetState(new LatLng(breadcrumbEntity.point.getLat(), breadcrumbEntity.point.getLon()));
                return;
            }
            return;
        }
        int defaultIndex = MapTabFragment.defaultIndex;
        mapTabFragment.getClass();
    }
}
