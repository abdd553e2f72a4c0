/*
 * Sends tagged log messages to an optional SLF4J logger and, on request, to Firebase Crashlytics.
 * Each entry point builds "TAG - message" with formatMessage and writes it at its own level to
 * logger. The Detailed methods also pass it to sendToCrashReporter when isReportable is true. Both
 * logger and crashReporter start null, so nothing is written or reported until outside code
 * assigns them. As an OkHttp HttpLoggingInterceptor.Logger it sends each HTTP log line at info
 * level and does not report it.
 */
package com.wellatec.myoperations.utility

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException

import okhttp3.logging.HttpLoggingInterceptor

import org.slf4j.Logger

object AppLogger : HttpLoggingInterceptor.Logger {

    /**
     * Short level prefixes put in front of Crashlytics log lines, e.g. "e: Sync - failed".
     */
    private const val ERROR = "e"
    private const val WARN = "w"
    private const val INFO = "i"

    /**
     * Null until assigned elsewhere; while it is null, every logging call here writes nothing.
     */
    @JvmField
    var logger: Logger? = null

    /**
     * Works only as an on/off switch: its value is never used, only compared with null before each
     * Crashlytics call.
     */
    @JvmField
    var crashReporter: Any? = null

    @JvmStatic
    fun logError(TAG: String, errorMessage: String) {
        logErrorWithThrowable(TAG, errorMessage, null)
    }

    @JvmStatic
    fun logErrorWithThrowable(TAG: String, errorMessage: String, exc: Throwable?) {
        logErrorDetailed(TAG, errorMessage, exc, false)
    }

    /**
     * Reported with no throwable, so Crashlytics gets a log line but no recorded exception.
     */
    @JvmStatic
    fun reportError(TAG: String, errorMessage: String) {
        logErrorDetailed(TAG, errorMessage, null, true)
    }

    @JvmStatic
    fun logErrorDetailed(
        TAG: String,
        errorMessage: String,
        exc: Throwable?,
        isReportable: Boolean
    ) {
        val formattedMessage = formatMessage(TAG, errorMessage)
        logger?.error(formattedMessage, exc)
        if (isReportable) {
            sendToCrashReporter(ERROR, formattedMessage, exc)
        }
    }

    @JvmStatic
    fun logWarn(TAG: String, warningMessage: String) {
        logWarnWithException(TAG, warningMessage, null)
    }

    @JvmStatic
    fun logWarnWithException(TAG: String, warningMessage: String, exc: Exception?) {
        logWarnDetailed(TAG, warningMessage, exc, false)
    }

    @JvmStatic
    fun logWarnDetailed(
        TAG: String,
        warningMessage: String,
        exc: Exception?,
        isReportable: Boolean
    ) {
        val formattedMessage = formatMessage(TAG, warningMessage)
        logger?.warn(formattedMessage, exc)
        if (isReportable) {
            sendToCrashReporter(WARN, formattedMessage, exc)
        }
    }

    @JvmStatic
    fun logInfo(TAG: String, infoMessage: String) {
        logInfoWithException(TAG, infoMessage, null)
    }

    @JvmStatic
    fun logInfoWithException(TAG: String, infoMessage: String, exc: IOException?) {
        logInfoDetailed(TAG, infoMessage, exc, false)
    }

    /**
     * The Boolean named exc is the isReportable flag, not an exception.
     */
    @JvmStatic
    fun logInfoReport(TAG: String, infoMessage: String, exc: Boolean) {
        logInfoDetailed(TAG, infoMessage, null, exc)
    }


    @JvmStatic
    fun logInfoDetailed(
        TAG: String,
        infoMessage: String,
        exc: Exception?,
        isReportable: Boolean
    ) {
        val formattedMessage = formatMessage(TAG, infoMessage)
        logger?.info(formattedMessage, exc)

        if (isReportable) {
            sendToCrashReporter(INFO, formattedMessage, exc)
        }
    }

    @JvmStatic
    fun logDebug(TAG: String, debugMessage: String) {
        val formattedMessage = formatMessage(TAG, debugMessage)
        logger?.debug(formattedMessage, null as Throwable?)
    }

    @JvmStatic
    fun logDebugTagged(tag: String, message: String) {
        val formattedMessage = formatMessage(tag, message)
        logger?.debug(formattedMessage, null as Throwable?)
    }

    /**
     * For example formatMessage("Sync", "failed") gives "Sync - failed".
     */
    @JvmStatic
    fun formatMessage(TAG: String, errorMessage: String) =
        TAG + " - " + errorMessage

    @JvmStatic
    fun sendToCrashReporter(logType: String, errorMessage: String, exc: Throwable?) {
        // An Exception sends a log line ending in its message and then records the exception. Any
        // other Throwable, or null, only sends the line, so an Error passed to logErrorDetailed is
        // not recorded.
        if (exc is Exception) {
            if (crashReporter != null) {
                FirebaseCrashlytics.getInstance().log(
                    logType + ": " + errorMessage + " " + exc.message
                )
            }
            if (crashReporter != null) {
                FirebaseCrashlytics.getInstance().recordException(exc)
            }
        } else {
            if (crashReporter != null) {
                FirebaseCrashlytics.getInstance().log(logType + ": " + errorMessage)
            }
        }
    }

    /**
     * Passing false keeps HTTP traffic lines in the local logger only, never in Crashlytics.
     */
    override fun log(message: String) {
        logInfoReport("HTTPLoggingInterceptor", message, false)
    }
}
