/*
 * Static helpers for machine records: lenient integer parsing, machine id extraction from API
 * links, display-version checks against a minimum kept in shared preferences, and make, activity
 * and capability tests. isSupportedVersion relies on isVersionAtLeast, which uses parseIntSafely
 * for each dotted part.
 */
package com.wellatec.myoperations.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.model.BreadcrumbEntity;
import app.model.MachineEntity;

import com.wellatec.api.axiom.generated.v3.FieldOperationMachine;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.api.axiom.generated.v3.MachineCapability;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.google.gson.Gson;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public final class MachineUtils {
    public static final int ZERO_VALUE = 0;

    /**
     * Removes every hyphen and parses only an all-digit remainder, so "12-3" gives 123, "-5" gives
     * 5 and "1a" gives 0. A digit string too large for an int throws inside parseInt, is logged,
     * and also gives 0. A null input is not caught.
     */
    public static int parseIntSafely(final String intString) {
        int parsedInt = ZERO_VALUE;
        String stringVal = intString;
        try {
            stringVal = intString.replace("-", "");
            if (stringVal.matches("\\d+")) {
                parsedInt = Integer.parseInt(stringVal);
            }
        } catch (NumberFormatException nfe) {
            AppLogger.logError("c0", "Exception while parsing string to Int " + stringVal);
        }
        return parsedInt;
    }

    /**
     * Returns the last path segment of the first link whose rel is "machine" and whose URI is
     * non-empty, so ".../machines/123" yields "123". Returns null when there is no such link.
     */
    public static String getMachineIdFromLinks(final FieldOperationMachine machine) {
        if (machine == null) {
            return null;
        }

        if (CollectionUtils.isEmpty(machine.getLinks())) {
            return null;
        }

        String machineId = null;

        for (Link link : machine.getLinks()) {
            if (!link.getRel().equals("machine")) {
                continue;
            }

            if (StringUtils.isNotEmpty(link.getUri())) {
                Uri uri = Uri.parse(link.getUri());
                machineId = uri.getLastPathSegment();
                break;
            }
        }

        return machineId;
    }


    /**
     * The minimum starts at "10.18". With a context, it is replaced by the display version stored
     * as JSON in the app's private preferences, or by a default record built from "10.18" when
     * nothing is stored.
     */
    public static boolean isSupportedVersion(Context context, String displayVersion) {
        String minimumDisplayVersion = "10.18";

        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            String savedDisplayVersion = String.valueOf(shared.getString("minimum_display_version", ""));

            MachineDisplayVersion machineDisplayVersion;

            if (savedDisplayVersion.length() == 0) {
                machineDisplayVersion = new MachineDisplayVersion("", "", minimumDisplayVersion);
            } else {
                machineDisplayVersion = (MachineDisplayVersion) new Gson().fromJson(
                        savedDisplayVersion, MachineDisplayVersion.class);
            }

            minimumDisplayVersion = machineDisplayVersion.getDisplayVersion();
        }

        return isVersionAtLeast(displayVersion, minimumDisplayVersion);
    }

    /**
     * Make and type are compared case-insensitively, and the type may be either "combine" or
     * "combine harvesting".
     */
    public static boolean isJohnWellatecCombine(final MachineEntity machine) {
        return machine != null && StringUtils.equalsIgnoreCase("john wellatec", machine.getMakeName())
                && (StringUtils.equalsIgnoreCase("combine", machine.equipmentTypeName)
                || StringUtils.equalsIgnoreCase("combine harvesting", machine.equipmentTypeName));
    }

    public static boolean isRecentlyActive(final MachineWithBreadcrumb machine) {
        if (machine == null) {
            return false;
        }
        BreadcrumbEntity mostRecentBreadcrumb = machine.getMostRecentBreadcrumb();

        // A breadcrumb exactly thirty minutes old does not count, because isAfter is strict.
        DateTime thirtyMinutesAgo = DateTime.now().minusMinutes(30);
        return mostRecentBreadcrumb != null && mostRecentBreadcrumb.getEventTimestamp() != null
                && mostRecentBreadcrumb.getEventTimestamp().isAfter(thirtyMinutesAgo);
    }

    /**
     * Hyphens become dots and parts are compared as integers from the left. "10.19.2" against
     * "10.18" returns true at 19 > 18, and "10-18" matches "10.18". Null or empty strings return
     * false, and non-numeric parts count as 0.
     */
    public static boolean isVersionAtLeast(
            final String versionNumber,
            final String minimalCompatibleVersionNumber
    ) {
        if (versionNumber == null || versionNumber.isEmpty() ||
                minimalCompatibleVersionNumber == null || minimalCompatibleVersionNumber.isEmpty()
        ) {
            return false;
        }

        String A = versionNumber.replace("-", ".");
        String B = minimalCompatibleVersionNumber.replace("-", ".");
        String[] aVersionParts = A.split("\\.");
        String[] bVersionParts = B.split("\\.");

        int maxParts;

        // A version with fewer parts than the minimum passes only by being strictly greater in a
        // shared part, so "10" against "10.18" is false.
        if (aVersionParts.length < bVersionParts.length) {
            maxParts = aVersionParts.length;
            for (int i = 0; i < maxParts; ++i) {
                int vA = parseIntSafely(aVersionParts[i]);
                int vB = parseIntSafely(bVersionParts[i]);
                if (vA > vB) {
                    return true;
                } else if (vA != vB) {
                    break;
                }
            }
            return false;
        }

        // Otherwise only the minimum's parts are compared and extra version parts are ignored, so
        // "10.18.5" against "10.18" is true.
        maxParts = bVersionParts.length;
        for (int i = 0; i < maxParts; ++i) {
            int vA = parseIntSafely(aVersionParts[i]);
            int vB = parseIntSafely(bVersionParts[i]);
            if (vA > vB) {
                return true;
            } else if (vA != vB) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasRemoteAdjust(final MachineEntity machine) {
        if (machine != null) {
            machine.getCapabilities();
            // The first CH_REMOTE_ADJUST capability decides the result; if none is found the
            // result is false.
            for (final MachineCapability capability : machine.getCapabilities()) {
                if (capability.getType().equals("CH_REMOTE_ADJUST")) {
                    return capability.isCapable();
                }
            }
        }
        return false;
    }
}
