/*
 * Fits the map camera around each machine's most recent breadcrumb once a non-empty machine list
 * arrives, then stops listening. When no machine has a breadcrumb, the bounds fall back to the
 * device location or to a default centre.
 */
package app.map;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Iterator;
import java.util.List;

public final class CameraObserver implements Observer {
    /**
     * Fixed at false, so only the selection check below can allow a camera move.
     */
    public final boolean fitAll = false;
    public final MediatorLiveData liveData;
    public final MapTabFragment owner;

    public CameraObserver(MapTabFragment mapTabFragment, MediatorLiveData mediatorLiveData) {
        this.owner = mapTabFragment;
        this.liveData = mediatorLiveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean z;
        List list = (List) obj;
        // without fitAll the camera only follows the machines while nothing on the map is selected
        if (this.fitAll || (this.owner.mapViewModel.activeSelection == null
                && this.owner.mapViewModel.getSelectedFieldLive().getValue() == null
                && this.owner.mapViewModel.selectedFlagLive.getValue() == null
                && this.owner.mapViewModel.selectedMachineLive.getValue() == null
                && list != null && list.size() > 0)) {
            GoogleMap googleMap = this.owner.map;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean z2 = false;
            if (list != null && !list.isEmpty()) {
                Iterator it = list.iterator();
                // Scans until it finds a machine with a most recent breadcrumb, which sets z2
                // true. If no machine has one, z2 stays false.
                do {
                    z = true;
                    if (!it.hasNext()) {
                        z = false;
                        break;
                    }
                } while (((MachineWithBreadcrumb) it.next()).getMostRecentBreadcrumb() == null);
                z2 = z;
            }
            if (!z2) {
                // LatLngBounds.Builder needs at least one point before build(). With no breadcrumb
                // it uses the device location when my-location is on and known, and
                // MapUtils2.defaultCenter otherwise.
                builder.include(!googleMap.isMyLocationEnabled() || googleMap.getMyLocation() == null ? MapUtils2.defaultCenter : new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude()));
            }
            if (list != null) {
                for (MachineWithBreadcrumb machineWithBreadcrumb : (List<MachineWithBreadcrumb>) list) {
                    if (machineWithBreadcrumb.getMostRecentBreadcrumb() != null) {
                        builder.include(new LatLng(machineWithBreadcrumb.getMostRecentBreadcrumb().point.getLat(), machineWithBreadcrumb.getMostRecentBreadcrumb().point.getLon()));
                    }
                }
            }
            // The bounds are applied with 150 pixels of padding around the included points.
            this.owner.moveCamera(list != null ? CameraUpdateFactory.newLatLngBounds(builder.build(), 150) : null);
        }
        if (list != null && list.size() > 0) {
            // The first non-empty list removes every observer that liveData holds for the owner's
            // view lifecycle. This makes the automatic fit happen at most once per subscription.
            this.liveData.removeObservers(this.owner.getViewLifecycleOwner());
        }
    }
}
