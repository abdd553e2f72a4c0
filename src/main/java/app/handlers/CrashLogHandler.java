package app.handlers;

import com.wellatec.myoperations.utility.AppLogger;

// Logs uncaught exceptions before handing them to the previous default handler
public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured when this object is created, so it must be built before being installed. Otherwise
     * it would pass exceptions back to itself.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public void uncaughtException(Thread thread, Throwable throwable) {
        AppLogger.logErrorDetailed("q1", "Uncaught exception!", throwable, true);
        this.defaultHandler.uncaughtException(thread, throwable);
    }
}
