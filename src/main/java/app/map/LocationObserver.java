/*
 * Routes several LiveData streams of MapTabFragment through one observer class, and mode picks the
 * payload type and the branch. Mode 0 takes device locations and uses each one for at most one
 * pending action: a camera zoom or a new flag. Mode 1 takes a rotation angle for the current zone
 * overlay. Mode 2 reconciles the machine list with the fragment's per-machine LiveData maps, and
 * any other mode treats the value as search text for the flags tab.
 */
package app.map;

import android.location.Location;

import androidx.lifecycle.Observer;

import app.dispatch4.TabType;
import app.map.overlay3.ZoneDrawController;
import app.map.overlay3.ZoneOverlay;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.stream.Collectors;

public final class LocationObserver implements Observer {
    /**
     * Each branch casts the value to its own type, so a mode paired with the wrong LiveData fails
     * with ClassCastException.
     */
    public final int mode;

    public final MapTabFragment owner;

    public LocationObserver(MapTabFragment mapTabFragment, int mode) {
        this.mode = mode;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MapTabFragment mapTabFragment = this.owner;
        int mode = this.mode;
        if (mode == 0) {
            Location location = (Location) obj;
            // Null locations are ignored and both pending flags stay set, so a later non-null fix
            // can still act on them.
            if (location == null) {
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                return;
            } else if (mapTabFragment.isPendingZoom) {
                mapTabFragment.isPendingZoom = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng defaultCenter = MapUtils2.defaultCenter;
                // Centres on the reported position at zoom level 15.
                mapTabFragment.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                return;
            } else if (mapTabFragment.isPendingLocation) {
                mapTabFragment.isPendingLocation = false;
                mapTabFragment.createFlagAt(new LatLng(location.getLatitude(), location.getLongitude()));
                return;
            } else {
                return;
            }
        } else if (mode == 1) {
            float floatValue = ((Float) obj).floatValue();
            ZoneDrawController zoneDrawController = mapTabFragment.mapViewModel.mapSource;
            ZoneOverlay zoneOverlay = null;
            // Only a ZoneOverlay source takes the angle; any other map source drops it silently.
            if (zoneDrawController instanceof ZoneOverlay) {
                zoneOverlay = (ZoneOverlay) zoneDrawController;
            }
            if (zoneOverlay != null) {
                zoneOverlay.setRotationDegrees(floatValue);
                // Called after setRotationDegrees, so the handles are recomputed with the new
                // angle already applied.
                zoneOverlay.updateHandles();
                return;
            }
            return;
        } else if (mode != 2) {
            // Covers every mode other than 0, 1 and 2, and the value must be a String.
            mapTabFragment.mapViewModel.setTabSearch(TabType.FLAGS, (String) obj);
        } else {
            List list = (List) obj;
            int defaultIndex = MapTabFragment.defaultIndex;
            mapTabFragment.getClass();
            // Builds or replaces each machine's LiveData through MachineFlowConsumer mode 0, keyed
            // by server id in liveDataByFieldId.
            list.stream().forEach(new MachineFlowConsumer(mapTabFragment, 0));
            // Keys no longer in the machine list are first collected into a separate list and only
            // then torn down by ObserverRemover, so the key set is not changed while it is
            // streamed. For example, keys {A, B, C} and machines [A, C] remove only B.
            List ids = (List) list.stream().map(machine -> ((app.model.MachineEntity) machine).getServerId()).collect(Collectors.toList());
            ((List) mapTabFragment.liveDataByFieldId.keySet().stream().filter(new NotInListPredicate(ids)).collect(Collectors.toList())).forEach(new ObserverRemover(mapTabFragment, 0));
        }
    }
}
