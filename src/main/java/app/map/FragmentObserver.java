/*
 * Reacts to map-tab LiveData changes for the map fragment, with kind choosing which change it
 * handles. Kind 0 follows the selected id. A non-null value opens the details panel and centres
 * the camera on the matching entry's drop location, while null restores the browsing state. Kind 1
 * shows or hides the polygon tools and adjusts the zoom limit. Any other kind copies the
 * machine-search switch into the view model and clears the selection when search is turned off.
 */
package app.map;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.wellatec.api.axiom.generated.v3.Point;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.List;

import app.cotton.details.CottonModuleDetailsFragment;
import app.model.CottonHarvestIdentificationModuleEntity;

public final class FragmentObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final MapTabFragment owner;

    public FragmentObserver(MapTabFragment mapTabFragment, int i) {
        this.kind = i;
        this.owner = mapTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Point point;
        int i = this.kind;
        // Starts as View.GONE (8); kind 1 switches it to View.VISIBLE (0) when the value is true.
        int i2 = 8;
        CottonHarvestIdentificationModuleEntity cottonHarvestIdentificationModuleEntity = null;
        MapTabFragment mapTabFragment = this.owner;
        switch (i) {
            case 0:
                if (((String) obj) != null) {
                    int i3 = MapTabFragment.defaultIndex;
                    mapTabFragment.getClass();
                    Bundle bundle = new Bundle();
                    // The id placed in the bundle is read from selectedFieldId on the view model,
                    // not from the observed value.
                    bundle.putString("cottonModuleIdKey", mapTabFragment.mapViewModel.selectedFieldId.getValue());
                    mapTabFragment.showDetailsFor(4, bundle);
                    MapTabViewModel mapTabViewModel = mapTabFragment.mapViewModel;
                    // Linear search for the first entry whose localId equals the selected id. If
                    // the list is null or has no match, the camera stays where it is.
                    List list = (List) mapTabViewModel.machinesLiveData.getValue();
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((CottonHarvestIdentificationModuleEntity) next).localId, mapTabViewModel.selectedFieldId.getValue())) {
                                cottonHarvestIdentificationModuleEntity = (CottonHarvestIdentificationModuleEntity) next;
                                break;
                            }
                        }
                    }
                    CottonHarvestIdentificationModuleEntity cottonHarvestIdentificationModuleEntity2 = cottonHarvestIdentificationModuleEntity;
                    if (cottonHarvestIdentificationModuleEntity2 != null) {
                        point = cottonHarvestIdentificationModuleEntity2.dropLocation;
                        // newLatLng keeps the current zoom level and only moves the centre.
                        mapTabFragment.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLat(), point.getLon())));
                    }
                    // Hidden once the details panel opens; the null branch below shows it again.
                    mapTabFragment.chevronToggle.setVisibility(8);
                    return;
                }
                // A null value means nothing is selected, so the bottom sheet becomes draggable
                // again and the zoom limit is set back to 6.
                mapTabFragment.bottomSheetBehavior.setDraggable(true);
                mapTabFragment.chevronToggle.setVisibility(0);
                mapTabFragment.mapViewModel.zoomLimit.setValue(6);
                FragmentManager childFragmentManager = mapTabFragment.getChildFragmentManager();
                // Return to the field details when the cotton module details are still shown
                if ((CottonModuleDetailsFragment) childFragmentManager.findFragmentByTag("a") != null) {
                    mapTabFragment.showFieldDetails(mapTabFragment.mapViewModel.getFieldId());
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    i2 = 0;
                }
                mapTabFragment.polygonTools.setVisibility(i2);
                // When the tools are hidden, the limit is set to 6 only if the bottom sheet is
                // hidden (state 5 is BottomSheetBehavior.STATE_HIDDEN); otherwise the current
                // limit is kept.
                if (bool.booleanValue()) {
                    mapTabFragment.mapViewModel.zoomLimit.setValue(5);
                    return;
                } else {
                    if (mapTabFragment.bottomSheetBehavior.getState() == 5) {
                        mapTabFragment.mapViewModel.zoomLimit.setValue(6);
                        return;
                    }
                    return;
                }
            default:
                Boolean bool2 = (Boolean) obj;
                MapTabViewModel mapTabViewModel2 = mapTabFragment.mapViewModel;
                // The switch state is copied into machineSearchEnabled before the selection check,
                // so the view model holds the latest value in every case.
                mapTabViewModel2.machineSearchEnabled.setValue(bool2);
                // Turning search on, or having no selection, leaves the selection alone; only
                // turning search off while something is selected clears it.
                if (bool2.booleanValue() || mapTabViewModel2.selectedFieldId.getValue() == null) {
                    return;
                }
                mapTabViewModel2.selectedFieldId.setValue(null);
                return;
        }
    }
}
