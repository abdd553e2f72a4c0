/*
 * Function whose behaviour depends on kind. Kind 0 turns a GeoJSON point into a map position, kind
 * 1 returns a duration's whole seconds, and any other kind returns the environment variable named
 * by the given string.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.function.Function;

import org.geojson.Point;

public final class PointLatLngMapper implements Function {
    public final int kind;

    public PointLatLngMapper(final int kind){
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object t) {
        switch (this.kind) {
            case 0: {
                final Point point = (Point) t;
                return new LatLng(point.getCoordinates().getLatitude(), point.getCoordinates().getLongitude());
            }
            case 1: {
                return ((Duration)t).getSeconds();
            }
            default: {
                return System.getenv((String)t);
            }
        }
    }
}
