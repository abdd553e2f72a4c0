/*
 * Spaces ground overlays 200 metres apart along a breadcrumb trail. createFlagOverlays walks
 * consecutive breadcrumb pairs and carries the distance covered since the last overlay across
 * segments. Once a segment pushes that distance past the spacing, addOverlays places overlays
 * along it recursively and returns the leftover distance. Overlay size shrinks linearly as zoom
 * rises, and nothing is drawn below zoom 16.
 */
package com.wellatec.myoperations.utility;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.maps.android.SphericalUtil;
import app.map.MapUtils2;
import app.model.BreadcrumbEntity;

/**
 * Places ground overlays at fixed distances along a breadcrumb path.
 */
public final class FlagOverlayFactory {

    /**
     * Distance between two overlays along the path.
     */
    private static final double BREAD_CRUMB_COUNT = 200.0;
    /**
     * MAX_ZOOM and MIN_ZOOM bound the linear size mapping, whose ends give MIN_MARKER_SIZE and
     * MAX_MARKER_SIZE; sizes are metres, because they set the overlay's width and height.
     */
    private static final float MAX_ZOOM = 21.0F;
    private static final float MIN_ZOOM = 14.0F;
    private static final float MAX_MARKER_SIZE = 50.0F;
    private static final float MIN_MARKER_SIZE = 7.0F;
    /**
     * Below this zoom createFlagOverlays returns no overlays.
     */
    private static final float HIDE_AT_ZOOM = 16.0F;

    public final MapUtils2 overlayHelper;

    public FlagOverlayFactory() {
        this(new MapUtils2());
    }

    /**
     * Adds overlays between the two points, starting where the spacing from the last
     * overlay is reached, and returns the distance left after the last one.
     */
    public static double addOverlays(float markerSize,
                                     BitmapDescriptor icon,
                                     ArrayList<GroundOverlayOptions> options,
                                     LatLng start,
                                     LatLng end,
                                     double distanceSinceLastOverlay) {
        // The caller ensures distanceSinceLastOverlay is under 200 and the segment reaches the
        // next spacing point, so the fraction lies in 0..1 and the segment length is never zero.
        double segmentLength = SphericalUtil.computeDistanceBetween(end, start);
        LatLng position = SphericalUtil.interpolate(start, end,
                Math.max(0.0, BREAD_CRUMB_COUNT - distanceSinceLastOverlay) / segmentLength);
        // The bearing turns the icon to the heading from start to end.
        options.add(new GroundOverlayOptions().position(position, markerSize, markerSize).image(icon)
                .bearing((float) SphericalUtil.computeHeading(start, end)).zIndex(1.0F));
        // Carrying 150 m into a 500 m segment places overlays at 50, 250 and 450 m and returns 50,
        // which is carried into the next segment. Recursion stays shallow because segments are
        // under 2500 m.
        double remaining = SphericalUtil.computeDistanceBetween(position, end);
        return remaining >= BREAD_CRUMB_COUNT
                ? addOverlays(markerSize, icon, options, position, end, 0.0)
                : remaining;
    }

    // Linear between the two zoom limits.
    public static float sizeForZoom(float zoomLevel) {
        if (zoomLevel < MIN_ZOOM) {
            return MAX_MARKER_SIZE;
        }
        if (zoomLevel > MAX_ZOOM) {
            return MIN_MARKER_SIZE;
        }
        // Zoom 14 gives 50 and zoom 21 gives 7; at zoom 16, -6.142857 * 16 + 136 is about 37.7.
        return zoomLevel * -6.142857F + 136.0F;
    }

    /**
     * Builds overlay options along the breadcrumb path.
     */
    public static List<GroundOverlayOptions> createFlagOverlays(List<BreadcrumbEntity> breadcrumbs,
                                                                BitmapDescriptor icon,
                                                                float zoomLevel) {
        // This empty list is immutable, unlike the list built below.
        if (zoomLevel < HIDE_AT_ZOOM) {
            return Collections.emptyList();
        }

        ArrayList<GroundOverlayOptions> options = new ArrayList<>();
        float markerSize = sizeForZoom(zoomLevel);
        double distanceSinceLastOverlay = 0;

        // Fewer than two breadcrumbs yield an empty list.
        for (int i = 1; i < breadcrumbs.size(); i++) {
            double segmentLength = SphericalUtil.computeDistanceBetween(
                    toLatLng(breadcrumbs.get(i)),
                    toLatLng(breadcrumbs.get(i - 1))
            );

            // A large gap between two points restarts the spacing.
            if (segmentLength >= 2500.0) {
                distanceSinceLastOverlay = 0;
                // That long segment gets no overlays itself.
                continue;
            }

            double totalDistance = distanceSinceLastOverlay + segmentLength;
            if (totalDistance >= BREAD_CRUMB_COUNT) {
                String id = breadcrumbs.get(i).machineId;
                distanceSinceLastOverlay = addOverlays(
                        markerSize,
                        icon,
                        options,
                        toLatLng(breadcrumbs.get(i - 1)),
                        toLatLng(breadcrumbs.get(i)),
                        distanceSinceLastOverlay
                );
            } else {
                // Short segments only accumulate distance until the spacing is reached.
                distanceSinceLastOverlay = totalDistance;
            }
        }

        return options;
    }

    public static LatLng toLatLng(BreadcrumbEntity breadcrumb) {
        return new LatLng(breadcrumb.point.getLat(), breadcrumb.point.getLon());
    }

    public FlagOverlayFactory(MapUtils2 overlayHelper) {
        this.overlayHelper = overlayHelper;
    }
}
