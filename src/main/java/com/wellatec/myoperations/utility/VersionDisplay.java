/*
 * Formats a display software version as a release label followed by the raw number in parentheses;
 * the label is chosen by the version's "10.N." prefix.
 */
package com.wellatec.myoperations.utility;

import android.content.Context;


import com.wellatec.api.axiom.generated.v3.Version;
import com.wellatec.myoperations.R;

import org.apache.commons.lang3.StringUtils;

public final class VersionDisplay {

    public static final VersionDisplay versionFormatter = new VersionDisplay();
    public static String formatVersionLabel(final Version version, final Context context) {
        // With no version, or no number, the localized unknown string is returned alone, without
        // parentheses.
        String result = context.getString(R.string.UNKNOWN);
        if (null != version && null != version.getNumber()) {
            String v = version.getNumber();
            // An unmatched prefix leaves the label empty, so "10.12.0", which has no entry, gives
            // just "(10.12.0)".
            result = "";
            // Each prefix ends with a dot, so "10.20.1" cannot match "10.2." and "10.1.5" cannot
            // match "10.10.". For example, "10.18.3" gives "20-3 (10.18.3)".
            if (StringUtils.startsWith(v, "10.2.")) {
                result = "16-1 ";
            } else if (StringUtils.startsWith(v, "10.5.")) {
                result = "16-2 ";
            } else if (StringUtils.startsWith(v, "10.8.")) {
                result = "17-1 ";
            } else if (StringUtils.startsWith(v, "10.9.")) {
                result = "17-2 ";
            } else if (StringUtils.startsWith(v, "10.10.")) {
                result = "18-1 ";
            } else if (StringUtils.startsWith(v, "10.11.")) {
                result = "18-2 ";
            } else if (StringUtils.startsWith(v, "10.13.")) {
                result = "19-1 ";
            } else if (StringUtils.startsWith(v, "10.14.")) {
                result = "19-2 ";
            } else if (StringUtils.startsWith(v, "10.15.")) {
                result = "19-3 ";
            } else if (StringUtils.startsWith(v, "10.16.")) {
                result = "20-1 ";
            } else if (StringUtils.startsWith(v, "10.17.")) {
                result = "20-2 ";
            } else if (StringUtils.startsWith(v, "10.18.")) {
                result = "20-3 ";
            } else if (StringUtils.startsWith(v, "10.19.")) {
                result = "21-1 ";
            } else if (StringUtils.startsWith(v, "10.20.")) {
                result = "21-2 ";
            } else if (StringUtils.startsWith(v, "10.21.")) {
                result = "21-3 ";
            } else if (StringUtils.startsWith(v, "10.22.")) {
                result = "22-1 ";
            } else if (StringUtils.startsWith(v, "10.23.")) {
                result = "22-2 ";
            } else if (StringUtils.startsWith(v, "10.24.")) {
                result = "22-3 ";
            } else if (StringUtils.startsWith(v, "10.25.")) {
                result = "23-1 ";
            } else if (StringUtils.startsWith(v, "10.26.")) {
                result = "23-2 ";
            } else if (StringUtils.startsWith(v, "10.27.")) {
                result = "23-3 ";
            }

            // Each label already ends with a space, so the result reads "label (number)".
            result = new StringBuilder().append(result).append("(").append(version.getNumber()).append(")").toString();
        }
        return result;
    }
}
