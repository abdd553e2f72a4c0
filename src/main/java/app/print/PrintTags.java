/*
 * Holds a log tag taken from AnalyzeFragment's simple name.
 */
package app.print;

import analyze.AnalyzeFragment;

public final class PrintTags {
    public static final String TAG = AnalyzeFragment.class.getSimpleName();
}
