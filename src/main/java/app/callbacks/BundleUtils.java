/*
 * Two static helpers: one wraps a single string entry in a new Bundle, the other concatenates a
 * prefix, two ints and a separator.
 */
package app.callbacks;

import android.os.Bundle;

/**
 * BundleUtils
 * Small helpers for bundles and strings
 */
public final class BundleUtils {

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Example: joinParts("v", 2, ".", 5) returns "v2.5".
     */
    public static String joinParts(String prefix, int number1, String separator, int number2) {
        return new StringBuilder(prefix).append(number1).append(separator).append(number2).toString();
    }
}
