/*
 * Relays LiveData changes to a MapTabFragment, and the constructor's kind picks the behaviour of
 * onChanged. The behaviours are: showing or dequeuing a banner snackbar, attaching a zone-drawing
 * source for the chosen shape, opening the map settings dialog, forwarding machine search text,
 * and queueing a consumed banner on the work view model's layer tracker. Each instance keeps one
 * kind for its whole life. It reads and writes its owner's fields, so the owner's view models,
 * snackbar container and map must be set before values arrive.
 */
package app.map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.dispatch4.TabType;
import app.fielddetails.SharedMapFieldDetailsViewModel;
import app.map.overlay3.TouchDrawOverlay;
import app.map.overlay3.ZoneCircleOverlay;
import app.map.overlay3.ZoneDrawController;
import app.map.overlay3.ZoneOverlay;
import message.Snackbar2;
import snackbar.SnackbarFactory;

import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment;
import com.wellatec.myoperations.utility.ConsumableValue;

import org.apache.commons.lang3.BooleanUtils;

public final class BannerObserver implements Observer {
    /**
     * Values 0, 1, 2 and 3 select their matching cases. Any other value falls to the default
     * branch, which expects a ConsumableValue holding a BannerMessage.
     */
    public final int kind;
    public final MapTabFragment owner;

    public BannerObserver(MapTabFragment mapTabFragment, int i) {
        this.kind = i;
        this.owner = mapTabFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BannerMessage bannerMessage = (BannerMessage) obj;
                MapTabFragment mapTabFragment = this.owner;
                Snackbar2 currentSnackbar = mapTabFragment.snackbar;
                // A null banner while the owner holds a snackbar asks the view model to dequeue
                // that snackbar. A null banner with no held snackbar does nothing.
                if (currentSnackbar != null && bannerMessage == null) {
                    mapTabFragment.mapViewModel.dequeueSnackbar(currentSnackbar);
                    return;
                } else if (bannerMessage != null) {
                    // A non-null banner builds a snackbar in the owner's container from the
                    // banner's message and type. It is stored on the owner so that a later null
                    // banner can dequeue it, and it is then enqueued for display.
                    Snackbar2 snackbar = SnackbarFactory.create(mapTabFragment.requireContext(), this.owner.snackbarContainer, bannerMessage.getMessage(), bannerMessage.getType());
                    this.owner.snackbar = snackbar;
                    this.owner.mapViewModel.snackbarQueue.enqueue(snackbar);
                    return;
                } else {
                    return;
                }
            case 1:
                Integer num = (Integer) obj;
                // Values 0 to 3 choose the custom, rectangle, circle or freehand source and record
                // the matching polygonType. Any other value, or null, attaches nothing and leaves
                // polygonType unchanged.
                if (num != null) {
                    int defaultIndex = MapTabFragment.defaultIndex;
                    this.owner.getClass();
                    if (num.intValue() == 0) {
                        MapTabFragment mapTabFragment2 = this.owner;
                        mapTabFragment2.mapViewModel.attachFieldSource(new ZoneDrawController(mapTabFragment2.requireContext()));
                        this.owner.polygonType = "CustomPolygon";
                    } else if (num.intValue() == 1) {
                        MapTabFragment mapTabFragment3 = this.owner;
                        // The rectangle and circle overlays start from the map's current visible
                        // region, so owner.map must already be assigned when these values arrive.
                        mapTabFragment3.mapViewModel.attachFieldSource(new ZoneOverlay(mapTabFragment3.requireContext(), this.owner.map.getProjection().getVisibleRegion()));
                        this.owner.polygonType = "RectanglePolygon";
                    } else if (num.intValue() == 2) {
                        MapTabFragment mapTabFragment4 = this.owner;
                        mapTabFragment4.mapViewModel.attachFieldSource(new ZoneCircleOverlay(mapTabFragment4.requireContext(), this.owner.map.getProjection().getVisibleRegion()));
                        this.owner.polygonType = "CirclePolygon";
                    } else if (num.intValue() == 3) {
                        MapTabFragment mapTabFragment5 = this.owner;
                        mapTabFragment5.mapViewModel.attachFieldSource(new TouchDrawOverlay(mapTabFragment5.requireContext()));
                        this.owner.polygonType = "FreehandPolygon";
                    }
                }
                // Runs after every delivered value, null included, so the polygon rotation returns
                // to 0 each time a shape value arrives.
                this.owner.polygonRotationTool.getRotationData().setValue(Float.valueOf(0.0f));
                return;
            case 2: {
                ConsumableValue consumableValue = (ConsumableValue) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                this.owner.getClass();
                // BooleanUtils.isTrue treats a null consumed value as false, so only an explicit
                // true reaches the settings dialog.
                if (BooleanUtils.isTrue((Boolean) consumableValue.consume())) {
                    FragmentManager supportFragmentManager = this.owner.requireActivity().getSupportFragmentManager();
                    String str = MapSettingsFragment.Companion.getTAG();
                    Fragment fragment = (MapSettingsFragment) supportFragmentManager.findFragmentByTag(str);
                    // A new dialog is shown under the settings tag only when none is found or the
                    // found one is not visible. This keeps repeated true events from stacking
                    // dialogs.
                    if (fragment == null || !fragment.isVisible()) {
                        new MapSettingsFragment().show(supportFragmentManager, str);
                    }
                    return;
                }
                return;
            }
            case 3:
                // The machine list's search text, as MapObserver 2 and LocationObserver 3 pass the field and flag lists' text.
                this.owner.mapViewModel.updateSearch(TabType.MACHINES, (String) obj);
                return;
            default: {
                ConsumableValue consumableValue2 = (ConsumableValue) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                this.owner.getClass();
                BannerMessage bannerMessage2 = (BannerMessage) consumableValue2.consume();
                if (bannerMessage2 != null) {
                    MapTabFragment mapTabFragment6 = this.owner;
                    // A non-null banner first sets the map view model's zoomLimit to 6. The
                    // snackbar then goes to the work view model's layerTracker rather than to the
                    // map view model's snackbarQueue that case 0 uses.
                    mapTabFragment6.mapViewModel.zoomLimit.setValue(6);
                    SharedMapFieldDetailsViewModel sharedMapFieldDetailsViewModel = this.owner.workViewModel;
                    Snackbar2 snackbar2 = SnackbarFactory.create(mapTabFragment6.requireContext(), mapTabFragment6.snackbarContainer, bannerMessage2.getMessage(), bannerMessage2.getType());
                    sharedMapFieldDetailsViewModel.getClass();
                    sharedMapFieldDetailsViewModel.layerTracker.enqueue(snackbar2);
                    return;
                }
                return;
            }
        }
    }
}
