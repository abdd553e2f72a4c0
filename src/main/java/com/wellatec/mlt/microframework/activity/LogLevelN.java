/*
 * Log levels ordered by severity, from verbose (0) to fatal (5), that XPActivity.setLogLevel
 * passes to native code. fromValue returns the constant whose code matches and throws
 * InternalError for any other integer.
 */
package com.wellatec.mlt.microframework.activity;

public enum LogLevelN
{
    LogLevelVerbose(0),
    LogLevelDebug(1),
    LogLevelInfo(2),
    LogLevelWarning(3),
    LogLevelError(4),
    LogLevelFatal(5);

    public static LogLevelN fromValue(int value)
    {
        for (LogLevelN logLevelN : LogLevelN.values()) {
            if (value == (logLevelN.getValue())) {
                return logLevelN;
            }
        }

        throw new InternalError("Initialized ErrorCodes with value " + value + " which is not part of the enum.");
    }

    private LogLevelN(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    private int mValue;
}
