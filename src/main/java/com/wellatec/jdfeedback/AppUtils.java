package com.wellatec.jdfeedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Class responsible for reading and storing basic application information in the default shared preferences
 */
public final class AppUtils {
    /**
     * Enum that can be used to pair with a String value when setting up Application-level overriding of Strings used in this library
     */
    public enum InfoKey {
        /**
         * This key represents the host application's name, used in the subject and body of the feedback email.
         */
        APPLICATION_NAME,
        /**
         * This key represents the host application's version, used in the body of the feedback email.
         */
        APPLICATION_VERSION,
        /**
         * This key represents the host application's organization id.
         */
        ORGANIZATION_ID,
        /**
         * This key represents the host application's division.
         */
        DIVISION,
        /**
         * This key represents the host application's email address that is used to receive feedback from the application.
         */
        APPLICATION_EMAIL,
        /**
         * This key represents the host application's BCC email address that is used to receive Blind Carbon Copy feedback from the
         * application.
         */
        APPLICATION_BCC_EMAIL
    }

    /**
     * @param key used as a Shared Preference key to read the stored config value. The values available to read are described within the
     * enum, {@link InfoKey}.
     * @return the String value stored at the key, or null if none is stored
     */
    public static String getInfo(Context context, InfoKey key) {
        // Each key reads its own entry in the default shared preferences. These names must match
        // those in setInfo. An unset key gives null.
        switch (key) {
            case APPLICATION_NAME:
                return PreferenceManager.getDefaultSharedPreferences(context).getString("applicationName", null);
            case APPLICATION_VERSION:
                return PreferenceManager.getDefaultSharedPreferences(context).getString("applicationVersion", null);
            case ORGANIZATION_ID:
                return PreferenceManager.getDefaultSharedPreferences(context).getString("organizationID", null);
            case DIVISION:
                return PreferenceManager.getDefaultSharedPreferences(context).getString("division", null);
            case APPLICATION_EMAIL:
                return PreferenceManager.getDefaultSharedPreferences(context).getString("applicationEmail", null);
            case APPLICATION_BCC_EMAIL:
                return PreferenceManager.getDefaultSharedPreferences(context).getString("applicationBCCEmail", null);
            // Reached only by an enum constant that has no case above.
            default:
                throw new IllegalArgumentException("Invalid Info");
        }
    }

    /**
     * Set a library-provided InfoKey enum to a value of your choice
     * @param context used to edit the Preferences
     * @param key indicates the parameter to set
     * @param value String value that enum will be bound to. A null or empty value removes the stored value, so getInfo
     *              will return null later!
     */
    public static void setInfo(Context context, InfoKey key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        switch (key) {
            case APPLICATION_NAME:
                // Null or empty removes the entry instead of storing "". getInfo then returns
                // null, which FeedbackActivity shows as "not available".
                if (TextUtils.isEmpty(value)) {
                    editor.remove("applicationName");
                } else {
                    editor.putString("applicationName", value);
                }
                break;
            case APPLICATION_VERSION:
                if (TextUtils.isEmpty(value)) {
                    editor.remove("applicationVersion");
                } else {
                    editor.putString("applicationVersion", value);
                }
                break;
            case ORGANIZATION_ID:
                if (TextUtils.isEmpty(value)) {
                    editor.remove("organizationID");
                } else {
                    editor.putString("organizationID", value);
                }
                break;
            case DIVISION:
                if (TextUtils.isEmpty(value)) {
                    editor.remove("division");
                } else {
                    editor.putString("division", value);
                }
                break;
            case APPLICATION_EMAIL:
                if (TextUtils.isEmpty(value)) {
                    editor.remove("applicationEmail");
                } else {
                    editor.putString("applicationEmail", value);
                }
                break;
            case APPLICATION_BCC_EMAIL:
                if (TextUtils.isEmpty(value)) {
                    editor.remove("applicationBCCEmail");
                } else {
                    editor.putString("applicationBCCEmail", value);
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid Info");
        }
        // apply() writes to disk in the background. A getInfo on the same preferences straight
        // afterward already sees the new value.
        editor.apply();
    }

    /**
     * Capitalize helper for use in deviceModel method used below.
     * @param s String that should be capitalized
     * @return a copy of the parameter String string with its first letter capitalized
     */
    public static String capitalize(String s) {
        // Null or empty input gives "", never null.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // Only the first character changes, e.g. "acme" becomes "Acme".
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Get device manufacturer (or make) and model.
     *
     * Will return a human-readable format of the make and model without having to query whether the model is the same brand name
     * already (e.g. 'Motorola Motorola RAZR' will not happen)
     *
     * @return device manufacturer's name and the device model's name joined by a space, with the first letter capitalized.
     */
    public static String deviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. Manufacturer "acme" with model "acme X1" gives "Acme
        // X1", and with model "X1" gives "Acme X1". With model "Acme X1" it gives "Acme Acme X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Converts the network type exposed by the Android SDK to a human-readable String
     * @param context reference to a system Context
     * @return a user-readable identifier of the network technology for the phone
     */
    public static String networkTypeName(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Only codes 0 to 15 are mapped. Any other value throws a RuntimeException, so callers
        // must catch it.
        switch (telephonyManager.getNetworkType()) {
            case 0:
                return "Unknown";
            case 1:
                return "GPRS";
            case 2:
                return "EDGE";
            case 3:
                return "UMTS";
            case 4:
                return "CDMA";
            case 5:
                return "EVDO rev. 0";
            case 6:
                return "EVDO rev. A";
            case 7:
                return "1xRTT";
            case 8:
                return "HSDPA";
            case 9:
                return "HSUPA";
            case 10:
                return "HSPA";
            case 11:
                return "iDen";
            case 12:
                return "EVDO rev. B";
            case 13:
                return "LTE";
            case 14:
                return "eHRPD";
            case 15:
                return "HSPA+";
            default:
                throw new RuntimeException("Unidentified Network");
        }
    }
}
