/*
 * Resolves unit keys to display names and symbols through ResourceLookup, falling back to the
 * UNKNOWN string resource.
 */
package app.map;

import android.content.Context;

import app.resources.ResourceLookup;

import com.wellatec.myoperations.R;

public final class UnitLabels {
    /**
     * A null key, or a lookup that returns null, yields the UNKNOWN string.
     */
    public static String getUnitName(Context context, String str) {
        String string = context.getString(R.string.UNKNOWN);
        if (str != null) {
            string = ResourceLookup.getResourceString(context, str);
        }
        return string == null ? context.getString(R.string.UNKNOWN) : string;
    }

    /**
     * A null key yields UNKNOWN and the key "unitless" yields an empty symbol. Other keys go to
     * findString as they are, with no null fallback here.
     */
    public static String getUnitSymbol(Context context, String str) {
        if (str == null) {
            return context.getString(R.string.UNKNOWN);
        }
        if ("unitless".equals(str)) {
            return "";
        }
        return ResourceLookup.findString(context, str);
    }
}
