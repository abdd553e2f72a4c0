/*
 * Applies map-tab LiveData updates to the map fragment, with kind choosing the update. Kind 0
 * queues a snackbar for each banner message, kind 1 shows or hides the bottom buttons and then
 * recomputes the map padding, and kind 2 forwards field search text to the view model. Any other
 * kind draws breadcrumb overlays for the selected field. That path keeps state on the overlay
 * manager (selection key, current overlays, last drawn timestamp), so later updates for the same
 * field only build overlays for breadcrumbs newer than those already drawn.
 */
package app.map;

import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.DateTime;

import app.dispatch4.TabType;
import app.model.BreadcrumbEntity;
import app.map.overlay.OverlayManager;
import com.wellatec.myoperations.utility.BreadcrumbTimeComparator;
import com.wellatec.myoperations.utility.FlagOverlayFactory;
import snackbar.SnackbarFactory;
import message.Snackbar2;

public final class MapObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final MapTabFragment owner;

    public MapObserver(MapTabFragment mapTabFragment, int i) {
        this.kind = i;
        this.owner = mapTabFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        int i = 0;
        MapTabFragment mapTabFragment = this.owner;
        switch (kind) {
            case 0:
                BannerMessage bannerMessage = (BannerMessage) value;
                // A null banner shows nothing and leaves the queue untouched.
                if (bannerMessage == null) {
                    int i2 = MapTabFragment.defaultIndex;
                    mapTabFragment.getClass();
                    return;
                }
                MapTabViewModel mapTabViewModel = mapTabFragment.mapViewModel;
                Snackbar2 snackbar = SnackbarFactory.create(mapTabFragment.requireContext(), mapTabFragment.snackbarContainer, bannerMessage.getMessage(), bannerMessage.getType(), "MLT");
                // The snackbar is handed to the view model's queue instead of being shown directly
                // here.
                mapTabViewModel.snackbarQueue.enqueue(snackbar);
                return;
            case 1:
                Boolean bool = (Boolean) value;
                if (!bool.booleanValue()) {
                    i = 8;
                }
                mapTabFragment.bottomButtons.setVisibility(i);
                // Padding is recomputed in a posted runnable, so the available height is read in a
                // later pass of the UI thread rather than inside this callback, after the
                // visibility change.
                mapTabFragment.mapContainer.post(() -> mapTabFragment.mapFragment.getMapAsync(new MapPaddingCallback(mapTabFragment, mapTabFragment.getAvailableMapHeight())));
                return;
            case 2:
                String str = (String) value;
                // Every text change, including null, is passed to the FIELDS search.
                mapTabFragment.mapViewModel.updateSearch(TabType.FIELDS, str);
                return;
            default:
                List list = (List) value;
                OverlayManager overlayManager = mapTabFragment.groundOverlayManager;
                String selectedFieldName = mapTabFragment.mapViewModel.getSelectedFieldName();
                overlayManager.getClass();
                // A null or empty breadcrumb list clears both the entries and the drawn overlays.
                if (!CollectionUtils.isNotEmpty(list)) {
                    overlayManager.addEntries(null, Collections.emptyList());
                    overlayManager.clearOverlays();
                    return;
                }
                String str2 = overlayManager.selectionKey;
                // A different selected field, or no previous selection key, discards the old
                // overlays before anything is drawn.
                boolean z = str2 == null || !str2.equals(selectedFieldName);
                if (z) {
                    overlayManager.clearOverlays();
                }
                GoogleMap googleMap = overlayManager.map;
                // Breadcrumbs are drawn only at zoom 16 or closer. Below that the update is
                // ignored and lastUpdateTime does not advance, so a later update at close zoom
                // still starts from the old timestamp.
                if (googleMap.getCameraPosition().zoom >= 16.0f) {
                    List emptyList = Collections.emptyList();
                    float f = googleMap.getCameraPosition().zoom;
                    // With no overlays drawn yet, or no timestamp for the last drawn breadcrumb,
                    // the whole list is turned into overlays.
                    if (!CollectionUtils.isNotEmpty(overlayManager.overlays)) {
                        FlagOverlayFactory flagOverlayFactory = overlayManager.unitConverter;
                        BitmapDescriptor bitmapDescriptor = overlayManager.breadcrumbIcon;
                        flagOverlayFactory.getClass();
                        emptyList = FlagOverlayFactory.createFlagOverlays(list, bitmapDescriptor, f);
                    } else {
                        DateTime dateTime = overlayManager.lastUpdateTime;
                        FlagOverlayFactory flagOverlayFactory2 = overlayManager.unitConverter;
                        BitmapDescriptor bitmapDescriptor2 = overlayManager.breadcrumbIcon;
                        flagOverlayFactory2.getClass();
                        if (dateTime == null) {
                            emptyList = FlagOverlayFactory.createFlagOverlays(list, bitmapDescriptor2, f);
                        } else {
                            // Only breadcrumbs after the last drawn one are added
                            int binarySearch = Collections.binarySearch(list, new BreadcrumbEntity("", dateTime, null, null, null, null, "", false), new BreadcrumbTimeComparator());
                            // The binary search assumes the list is sorted by
                            // BreadcrumbTimeComparator. Building starts after the match. With size
                            // 10 and a match at 4, subList(5, 10) builds items 5 to 9. A miss, or
                            // a match at index 9, builds nothing.
                            int i3 = (binarySearch < 0 || binarySearch + 1 > list.size() + -1) ? -1 : binarySearch + 1;
                            // If nothing follows the last drawn breadcrumb, emptyList stays empty,
                            // but lastUpdateTime is still set below.
                            if (i3 != -1) {
                                ArrayList arrayList = new ArrayList(list.subList(i3, list.size()));
                                FlagOverlayFactory flagOverlayFactory3 = overlayManager.unitConverter;
                                BitmapDescriptor bitmapDescriptor3 = overlayManager.breadcrumbIcon;
                                flagOverlayFactory3.getClass();
                                emptyList = FlagOverlayFactory.createFlagOverlays(arrayList, bitmapDescriptor3, f);
                            }
                        }
                    }
                    // The last element is taken as the newest, which holds only if the list is in
                    // ascending time order, as the binary search also requires.
                    overlayManager.lastUpdateTime = ((BreadcrumbEntity) list.get(list.size() - 1)).getEventTimestamp();
                    // Only the overlays built in this call are passed; in the incremental case
                    // these are the tail after the last drawn breadcrumb.
                    overlayManager.addEntries(selectedFieldName, emptyList);
                    overlayManager.refresh();
                    return;
                }
                return;
        }
    }
}
