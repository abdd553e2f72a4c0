/*
 * Turns a ring of points into polygon options for the map. Exterior rings are filled with one
 * color and every other ring type with another, and all of them share the same stroke color and
 * width.
 */
package app.map;

import com.wellatec.api.axiom.generated.v3.Point;
import com.wellatec.api.axiom.generated.v3.Ring;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.function.Function;

public final class RingPolygonMapper implements Function {

    public final int exteriorColor;
    public final int interiorColor;
    public final int strokeColor;
    public final boolean visible;

    public RingPolygonMapper(int exteriorColor, int interiorColor, int strokeColor) {
        this.exteriorColor = exteriorColor;
        this.interiorColor = interiorColor;
        this.strokeColor = strokeColor;
        this.visible = true;
    }

    @Override
    public final Object apply(Object o) {
        Ring ring = (Ring) o;
        // Any type other than exterior, including an unknown or missing one, gets the interior
        // color, because fromString falls back to UNKNOWN.
        int fillColor = RingType.fromString(ring.getType()) == RingType.EXTERIOR
                ? exteriorColor
                : interiorColor;

        PolygonOptions options = new PolygonOptions();
        for (Point point : ring.getPoints()) {
            LatLng latLon = new LatLng(point.getLat(), point.getLon());
            options.add(latLon);
        }
        options.fillColor(fillColor);
        options.strokeColor(strokeColor);
        options.strokeWidth(5f);
        // Geodesic edges follow the curvature of the earth rather than straight lines on the
        // screen.
        options.geodesic(true);
        options.clickable(true);
        options.visible(visible);
        options.clickable(true);
        return options;
    }
}
