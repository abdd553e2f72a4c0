/*
 * Base for helpers that read string resources through a held activity, and that format a GeoJSON
 * point as text.
 */
package com.wellatec.myoperations.utility;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.geojson.Point;

public abstract class ActivityStringHelper {
    public final Activity activity;

    public ActivityStringHelper(FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    public final String getString(int i) {
        return this.activity.getString(i);
    }

    public static String formatCoordinates(Point point) {
        // Latitude comes first, which reverses GeoJSON's longitude-first order, giving text such
        // as "41.5,-93.6".
        return String.format("%s,%s", point.getCoordinates().getLatitude(), point.getCoordinates().getLongitude());
    }
}
