package device;

import android.content.Context;

/**
 * Device form-factor checks used by the chart configs.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A tablet is a device whose smallest screen width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
