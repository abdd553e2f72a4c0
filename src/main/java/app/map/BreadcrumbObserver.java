/*
 * Handles two unrelated LiveData updates, chosen by kind. Kind 0 redraws one machine's breadcrumb
 * trail: it drops that machine's queued location-history overlays, splits the breadcrumbs into
 * polylines wherever consecutive points lie far apart, enqueues each polyline and draws if no draw
 * is scheduled. Any other kind recomputes a MediatorLiveData flag that is true only when the plan
 * view model's field, machine, implement and guidance values are all set.
 */
package app.map;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.map.overlay.PolylineBatchCollector;
import app.map.overlay.PolylineStore;
import app.map.overlay2.KeyMatcher;
import app.map.overlay2.OverlayRenderer;
import app.map.overlay2.PolylineOverlay;
import app.model.BreadcrumbEntity;
import app.viewmodel.mapping.PlanTabViewModel;
import app.model.UserBusinessActivity;
import com.wellatec.myoperations.utility.GeoUtils;

import com.wellatec.myoperations.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BreadcrumbObserver implements Observer {
    public final int kind;
    /**
     * For kind 0, first is the fragment and second is the machine id string. For other kinds they
     * are the MediatorLiveData and the PlanTabViewModel.
     */
    public final Object first;
    public final Object second;

    public BreadcrumbObserver(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) this.first;
                String str = (String) this.second;
                List<BreadcrumbEntity> list = (List) obj;
                if (list != null) {
                    PolylineStore polylineStore = mapTabFragment.polylineManager;
                    String selectedFieldName = mapTabFragment.mapViewModel.getSelectedFieldName();
                    polylineStore.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "machineIdToDraw");
                    OverlayRenderer.OverlayLayer overlayLayer = OverlayRenderer.OverlayLayer.LOCATION_HISTORY;
                    OverlayRenderer overlayRenderer = polylineStore.getMapDrawingQueue();
                    overlayRenderer.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overlayLayer, "drawableType");
                    // Removes this machine's earlier location-history items, so the new trail
                    // replaces the old one rather than drawing on top of it. A layer with no
                    // queued list is skipped.
                    Collection collection = (List) overlayRenderer.getQueue().get(overlayLayer);
                    if (collection != null) {
                        collection.removeIf(item -> new KeyMatcher(str).invoke((app.map.overlay2.MapOverlayItem) item));
                    }
                    // The trail takes the selected colour only when the machine id equals the view
                    // model's selected name. Otherwise it takes the unselected colour.
                    boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(str, selectedFieldName);
                    Context context = polylineStore.getAppContext();
                    int color = isSelected ? androidx.core.content.ContextCompat.getColor(context, R.color.selected_machine_breadcrumbs) : androidx.core.content.ContextCompat.getColor(context, R.color.unselected_machine_breadcrumbs);
                    LatLng defaultCenter = MapUtils2.defaultCenter;
                    ArrayList<PolylineOptions> arrayList = new ArrayList<>();
                    PolylineOptions currentOptions = new PolylineOptions().clickable(true).width(5.0f).color(color);
                    // Holds the previous point. It is null for the first breadcrumb, so that point
                    // always joins the current line.
                    LatLng latLng = null;
                    for (BreadcrumbEntity breadcrumbEntity : list) {
                        LatLng latLng2 = new LatLng(breadcrumbEntity.point.getLat(), breadcrumbEntity.point.getLon());
                        // a gap of at least 2500 between two breadcrumbs starts a new line
                        if (latLng != null && !(GeoUtils.INSTANCE.distanceBetween(latLng, latLng2) < 2500.0)) {
                            // The far point opens the next line. For example, points A, B and C
                            // with a large gap between B and C give two lines: A-B and C.
                            arrayList.add(currentOptions);
                            currentOptions = new PolylineOptions().clickable(true).width(5.0f).color(color);
                            currentOptions.add(latLng2);
                        } else {
                            currentOptions.add(latLng2);
                        }
                        latLng = latLng2;
                    }
                    // The last line is only added after the loop, so a non-empty list ends with
                    // every point placed. An empty list still enqueues one polyline with no
                    // points.
                    arrayList.add(currentOptions);
                    ArrayList arrayList2 = new ArrayList<>();
                    for (PolylineOptions polylineOptions : arrayList) {
                        // Every overlay for this machine shares the same arrayList2, the full list
                        // of line options and the store through its PolylineBatchCollector, keyed
                        // by the machine id.
                        overlayRenderer.enqueue(new PolylineOverlay(polylineOptions, new PolylineBatchCollector(str, arrayList2, arrayList, polylineStore), str, OverlayRenderer.OverlayLayer.LOCATION_HISTORY));
                    }
                    // drawQueued runs only when the renderer reports no scheduled draw. Otherwise
                    // the items stay queued.
                    if (!overlayRenderer.getScheduled()) {
                        overlayRenderer.drawQueued();
                        return;
                    }
                    return;
                }
                // A null list draws nothing and leaves any queued overlays in place.
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                return;
            default:
                MediatorLiveData mediatorLiveData = (MediatorLiveData) this.first;
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) this.second;
                UserBusinessActivity userBusinessActivity = (UserBusinessActivity) obj;
                UnitLabels unitLabels = PlanTabViewModel.cropNameResolver;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediatorLiveData, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
                // The incoming UserBusinessActivity is not read; it only triggers the recompute.
                // The flag is true only when all four live values are non-null.
                mediatorLiveData.setValue(Boolean.valueOf(planTabViewModel.fieldLive.getValue() != null && planTabViewModel.machineLive.getValue() != null && planTabViewModel.implementLive.getValue() != null && planTabViewModel.guidanceLive.getValue() != null));
                return;
        }
    }
}
