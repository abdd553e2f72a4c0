/*
 * Consumer with two behaviours selected by kind. Kind 0 receives a tab spec from the generic list
 * screen. When that tab needs location, it makes sure fine location is both permitted and backed
 * by enabled GPS, asking the user for whichever is missing. Any other kind receives a machine key
 * from the map tab, removes that key's marker from the map, and drops the key from the fragment's
 * marker map.
 */
package app.dispatch4;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.map.MapTabFragment;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.utility.CurrentLocationProvider;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {

    public final int kind;
    public final Fragment fragment;

    public DispatchConsumer(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Fragment fragment = this.fragment;

        switch (kind) {
            case 0: {
                GenericListFragment2 genericListFragment =  (GenericListFragment2)fragment;
                TabSpec tabSpec = (TabSpec)value;
                int listFragment = GenericListFragment2.DEFAULT_INDEX2;
                if (tabSpec.requiresLocation()) {

                    // A result of 0 is PackageManager.PERMISSION_GRANTED; only then is the GPS
                    // setting checked, because otherwise the permission request has to come first.
                    if (ContextCompat.checkSelfPermission(genericListFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        FragmentActivity activity = genericListFragment.requireActivity();

                        if (!CurrentLocationProvider.Companion.isGpsEnabled(activity)) {
                            activity = genericListFragment.requireActivity();
                            CurrentLocationProvider.Companion.requestLocationSettings(activity, 46);
                        }

                    } else {
                        FragmentActivity fragmentActivity = genericListFragment.requireActivity();
                        // 93 is the request code handed back with the permission result.
                        ActivityCompat.requestPermissions(fragmentActivity, new String[] {"android.permission.ACCESS_FINE_LOCATION"}, 93);
                    }
                }
                return;
            }
            default: {
                MapTabFragment tabFrag = (MapTabFragment)fragment;
                String machineKey = (String)value;
                HashMap markerByMachineKey = tabFrag.markersById;
                Marker marker = (Marker)markerByMachineKey.get(machineKey);
                if(marker != null) {
                    marker.remove();
                }

                // The key is removed from the map even when no marker was stored for it.
                markerByMachineKey.remove(machineKey);
            }
        }
    }
}
