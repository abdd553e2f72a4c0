/*
 * Static helpers that convert between the app's point and extent types, the server's extent
 * response and map library types. They also render a drawable to a bitmap, build camera updates
 * for bounds, and produce a distance label. Extents hold top-left and bottom-right corners, and
 * the helpers map these to the southwest and northeast corners that LatLngBounds needs.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.wellatec.myoperations.apiservices.pojos.mapimages.MapExtentV3Response;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.utility.UnitOfMeasureUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.wellatec.myoperations.utility.GeoUtils;
import app.model.BoundaryEntity;

public final class MapUtils2 {


    public static final LatLng defaultCenter = new LatLng(41.476477, -90.424669);
    /** The point's latitude and longitude as a map position. */
    public static LatLng toLatLng(com.wellatec.myoperations.data.pojo.Point point) {
        return new LatLng(point.getLat(), point.getLon());
    }

    /**
     * Converts an extent from MapExtentV3Response format into
     * a LatLngBounds.
     *
     * @param extent An extent of ne and sw coords
     */
    public static LatLngBounds responseToBounds (MapExtentV3Response extent) {
        if (extent != null) {
            final LatLng southwest=  new LatLng(extent.getMinimumLatitude(), extent.getMinimumLongitude());
            final LatLng northeast = new LatLng(extent.getMaximumLatitude(), extent.getMaximumLongitude());
            return new LatLngBounds(southwest, northeast);
        }
        return null;
    }

    public static LatLngBounds extentToBounds (Extent extent) {
        if (extent != null) {
            // Southwest takes the bottom-right latitude and the top-left longitude; northeast
            // takes the other pair. For example, top-left (42, -91) and bottom-right (41, -90)
            // give southwest (41, -91) and northeast (42, -90).
            final LatLng southwest = new LatLng(extent.getBottomRight().getLat(), extent.getTopLeft().getLon());
            final LatLng northeast = new LatLng(extent.getTopLeft().getLat(), extent.getBottomRight().getLon());
            return new LatLngBounds(southwest, northeast);
        }
        return null;
    }

    /**
     * Converts a {@link Point} into a {@link LatLng}.
     */
    public static LatLng pointToLatLng (Point point) {
        return new LatLng(point.getLat(), point.getLon());
    }

    /**
     * Converts a {@link Extent} into a {@link MapExtentV3Response}
     */
    public static MapExtentV3Response extentToMapExtentResponse (Extent extent) {
        // Uses the same corner mapping as extentToBounds, so passing the result to
        // responseToBounds gives the same box.
        final MapExtentV3Response mapExtent = new MapExtentV3Response();
        mapExtent.setMaximumLatitude(extent.getTopLeft().getLat());
        mapExtent.setMaximumLongitude(extent.getBottomRight().getLon());
        mapExtent.setMinimumLatitude(extent.getBottomRight().getLat());
        mapExtent.setMinimumLongitude(extent.getTopLeft().getLon());
        return mapExtent;
    }

    /**
     * Converts a Drawable into a Bitmap.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        // Drawables without a positive intrinsic size, such as plain color fills, get a 1x1
        // bitmap, because createBitmap rejects zero or negative dimensions.
        int width = 1, height = 1;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Setting bounds to the full canvas makes the drawable scale to fill the bitmap before it
        // is drawn.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Converts map bounds into an instruction to reposition the map.
     */
    public static CameraUpdate boundsToCameraUpdate(LatLngBounds bounds) {
        if (bounds != null) {
            // Padding is in pixels around the bounds; null bounds give a null update, which
            // callers must check for.
            final int padding = 100;
            return CameraUpdateFactory.newLatLngBounds(bounds, padding);
        }
        return null;
    }

    public static String describeLocation (final OrgEntity organization, final BoundaryEntity boundary, final Location myLocation) {
        // Routes the boundary extent through the response format so it can reuse responseToBounds,
        // takes that box's center, and formats the distance from the device location in the
        // organization's units. The boundary must have an extent, because
        // extentToMapExtentResponse does not accept null.
        final LatLng center = responseToBounds(extentToMapExtentResponse(boundary.extent)).getCenter();
        final LatLng myLoc = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        return UnitOfMeasureUtils.formatDistance(organization, GeoUtils.INSTANCE.distanceBetween(myLoc, center));
    }







}
