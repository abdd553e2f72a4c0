/*
 * Builds the text shared for a flag. It holds Google Maps and Apple Maps search links, a
 * shared-flag line, the category's type name and the coordinates. The flag's notes follow when
 * they are present. Resource strings are read through ActivityStringHelper.
 */
package com.wellatec.myoperations.utility;

import androidx.fragment.app.FragmentActivity;

import com.wellatec.myoperations.R;

import org.apache.commons.lang3.StringUtils;
import org.geojson.Point;

import app.model.FlagEntry;
import app.model.GeoDocument;

public final class FlagShareMessage extends ActivityStringHelper {
    public final GeoDocument flag;
    public final FlagEntry category;
    public final Point location;

    public FlagShareMessage(FragmentActivity activity, GeoDocument flag,
                            FlagEntry category, Point location) {
        super(activity);
        this.flag = flag;
        this.category = category;
        this.location = location;
    }

    public String getShareTitle() {
        return getString(R.string.share);
    }

    public String buildShareText() {
        new FlagConverter();

        // category.color holds the category title as FlagConverter.toCategory fills it, so
        // predefined English titles are shown localized.
        String typeName = FlagConverter.toLocalizedName(activity, category.color);
        String coordinate = ActivityStringHelper.formatCoordinates(location);
        // Blank notes leave an empty final line instead of a bare label.
        String title = StringUtils.isNotBlank(flag.notes) ?
                String.format("%s: %s", getString(R.string.jobs_notes), flag.notes) : "";

        // Both links embed the same "lat,lon" text, e.g.
        // google.com/maps/search/?api=1&query=41.5,-93.6.
        return String.format("%s: %s\n\n%s: %s\n\n%s\n\n%s: %s\n%s: (%s)\n%s\n",
                getString(R.string.GOOGLE_MAPS), String.format("google.com/maps/search/?api=1&query=%s", coordinate),
                getString(R.string.APPLE_MAPS), String.format("maps.apple.com/?ll=%s&z=10&q=Flag", coordinate),
                getString(R.string.flag_shared_message), getString(R.string.PRODUCT_TYPE),
                typeName, getString(R.string.Location), coordinate, title);
    }

    public String getFlagTitle() {
        return getString(R.string.FLAG);
    }
}
