/*
 * Converts generated API objects into app models: a Flag becomes a GeoDocument, and a ZalleVio
 * becomes a FlagEntry carrying its "default" preference colour. It also looks up metadata values
 * by name. It maps names of three predefined categories between their English and localized string
 * resources, matching either form without regard to case. The conversions share no state.
 */
package com.wellatec.myoperations.utility;

import android.content.Context;

import com.wellatec.api.axiom.generated.v3.Flag;
import com.wellatec.api.axiom.generated.v3.ZalleVio;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.api.axiom.generated.v3.Metadata;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.ZalleVioPreference;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.links.LinkUtils;
import app.model.FlagEntry;
import app.model.GeoDocument;

public final class FlagConverter {

    /**
     * Returns null when either string is blank; otherwise the first string becomes the description
     * and the second the path. The flag must be non-null past that check.
     */
    public GeoDocument toFlag(String str, String str2, Flag flag) {
        if (StringUtils.isBlank(str) || StringUtils.isBlank(str2)) {
            return null;
        }
        GeoDocument geoDocument = new GeoDocument();
        geoDocument.name = flag.getId();
        geoDocument.path = str2;
        geoDocument.notes = flag.getNotes();
        geoDocument.endDate = flag.getLastModifiedDate();
        geoDocument.startDate = flag.getCreatedDate();
        geoDocument.geometry = flag.getGeometry();
        geoDocument.active = flag.isArchived();
        geoDocument.description = str;
        geoDocument.metadata = flag.getMetadata();
        Link findLink = LinkUtils.findLink("field", flag.getLinks());
        if (findLink != null) {
            // When a "field" link exists, notes are replaced by the last segment of its URI, so
            // ".../fields/abc" gives "abc"; otherwise the flag's own notes stay.
            String[] split = findLink.getUri().split("/");
            geoDocument.notes = split[split.length - 1];
        }
        return geoDocument;
    }

    /**
     * Returns null for a null ZalleVio; str becomes the entry's notes.
     */
    public static FlagEntry toCategory(String str, ZalleVio zalleVio) {
        if (zalleVio == null) {
            return null;
        }
        FlagEntry flagEntry = new FlagEntry();
        flagEntry.notes = str;
        flagEntry.label = zalleVio.getId();
        flagEntry.createdAt = zalleVio.getCreatedDate();
        flagEntry.updatedAt = zalleVio.getLastModifiedDate();
        flagEntry.color = zalleVio.getCategoryTitle();
        flagEntry.categoryName = zalleVio.getSourceNode();
        Boolean isPreferred = zalleVio.isPreferred();
        // enabled defaults to true when the preferred value is absent.
        boolean bool = true;
        if (isPreferred != null) {
            bool = isPreferred.booleanValue();
        }
        flagEntry.enabled = bool;
        ZalleVioPreference zalleVioPreference = null;
        List<com.wellatec.api.axiom.generated.v3.ZalleVioPreference> preferences = zalleVio.getPreferences();
        com.wellatec.api.axiom.generated.v3.ZalleVioPreference preference = null;
        if (preferences != null) {
            Iterator<com.wellatec.api.axiom.generated.v3.ZalleVioPreference> it = preferences.iterator();
            while (it.hasNext()) {
                com.wellatec.api.axiom.generated.v3.ZalleVioPreference next = it.next();
                // Takes the first preference whose key equals "default" exactly, with case
                // counting. Entries with null keys are skipped, and when none match the entry's
                // preference stays null.
                if (next.getPrefKey() != null && next.getPrefKey().equals("default")) {
                    preference = next;
                    break;
                }
            }
        }
        if (preference != null) {
            zalleVioPreference = new ZalleVioPreference(preference.getId(), preference.getPrefKey(), preference.getHexColor());
        }
        flagEntry.preference = zalleVioPreference;
        return flagEntry;
    }

    /**
     * Returns the value of the first metadata whose name matches without regard to case, or null
     * when none does; a null list throws NullPointerException from the loop.
     */
    public static String findMetadataValue(String name, List<Metadata> list) {
        for (Metadata metadata : list) {
            if (StringUtils.equalsIgnoreCase(metadata.getName(), name)) {
                return metadata.getValue();
            }
        }
        return null;
    }

    /**
     * True when str equals, ignoring case, either the English or the localized name of any
     * predefined category; str must not be null.
     */
    static public boolean isPredefinedCategory(Context context, String str) {
        for (PredefinedCategory predefinedCategory : PredefinedCategory.values()) {
            if (str.equalsIgnoreCase(context.getString(predefinedCategory.englishRes)) || str
                    .equalsIgnoreCase(context.getString(predefinedCategory.stringRes))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a predefined name in either language to its English string, so the localized name of
     * ROCKS becomes ROCKS' English name; unknown names pass through unchanged.
     */
    static public String normalizeCategoryName(Context context, String str) {
        for (PredefinedCategory predefinedCategory : PredefinedCategory.values()) {
            if (str.equalsIgnoreCase(context.getString(predefinedCategory.englishRes)) || str
                    .equalsIgnoreCase(context.getString(predefinedCategory.stringRes))) {
                return context.getString(predefinedCategory.englishRes);
            }
        }
        return str;
    }

    /**
     * Only the English name is recognised here, so an already localized or unknown name is
     * returned as given.
     */
    static public String toLocalizedName(Context context, String str) {
        for (PredefinedCategory predefinedCategory : PredefinedCategory.values()) {
            if (str.equalsIgnoreCase(context.getString(predefinedCategory.englishRes))) {
                return context.getString(predefinedCategory.stringRes);
            }
        }
        return str;
    }

    /**
     * Each constant pairs an English string resource with its localized counterpart; the lookups
     * above walk the constants in declaration order and stop at the first match.
     */
    public enum PredefinedCategory {
        FIELD_NOTES(R.string.predefined_category_field_notes, R.string.FIELD_NOTES),
        ROCKS(R.string.predefined_category_rocks, R.string.ROCKS),
        WEEDS(R.string.predefined_category_weeds, R.string.WEEDS);

        int englishRes;
        int stringRes;

        PredefinedCategory(int i, int i2) {
            this.englishRes = i;
            this.stringRes = i2;
        }
    }

    public final LinkUtils linkFinder = new LinkUtils();
}
