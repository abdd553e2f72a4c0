/*
 * Writes debug and error logs under tags prefixed "TRuntime.", only when Log.isLoggable allows
 * that level.
 */
package app.logging;

import android.util.Log;

public final class RuntimeLog {
	public static void debug(Object object, String tag, String fmt) {
		String tag1 = makeTag(tag);

		// Level 3 is Log.DEBUG, and the 6 below is Log.ERROR.
		if (Log.isLoggable(tag1, 3)) {
			Log.d(tag1, String.format(fmt, object));
		}
	}

	public static void error(String tag, String message, Exception exception) {
		String tag1 = makeTag(tag);

		if (Log.isLoggable(tag1, 6)) {
			Log.e(tag1, message, exception);
		}
	}

	public static String makeTag(String tag) {
		return "TRuntime.".concat(tag);
	}
}
