package display;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent sizes to pixels for the given context's screen.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Number dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue(),
                context.getResources().getDisplayMetrics()));
    }
}
