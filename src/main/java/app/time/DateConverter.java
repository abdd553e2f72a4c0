package app.time;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

/**
 * Room type converter between DateTime and epoch milliseconds; null stays null. The DAOs call the
 * two conversions under several names, each kept here as the same conversion.
 */
public final class DateConverter {
    public static DateTime fromTimestamp(Long millis) {
        return millis == null ? null : new DateTime(millis.longValue());
    }

    public static Long toTimestamp(DateTime dateTime) {
        return dateTime == null ? null : Long.valueOf(dateTime.getMillis());
    }

    public static DateTime toDateTime(Long millis) { return fromTimestamp(millis); }

    public static DateTime fromMillis(Long millis) { return fromTimestamp(millis); }

    public static DateTime fromEpochMillis(Long millis) { return fromTimestamp(millis); }

    public static DateTime fromEpoch(Long millis) { return fromTimestamp(millis); }

    public static DateTime fromLong(Long millis) { return fromTimestamp(millis); }

    public static DateTime getDateTime(Long millis) { return fromTimestamp(millis); }

    public static DateTime toDate(Long millis) { return fromTimestamp(millis); }

    public static Long toMillis(DateTime dateTime) { return toTimestamp(dateTime); }

    public static Long toLong(DateTime dateTime) { return toTimestamp(dateTime); }

    public static Long fromDateTime(DateTime dateTime) { return toTimestamp(dateTime); }

    public static Long toEpochMillis(DateTime dateTime) { return toTimestamp(dateTime); }

    public static Long toEpoch(DateTime dateTime) { return toTimestamp(dateTime); }

    public static Long getTimestamp(DateTime dateTime) { return toTimestamp(dateTime); }

    /** Binds the date's millis at index, or NULL when the date is null. */
    public static void bindDate(DateConverter converter, DateTime date, SupportSQLiteStatement statement, int index) {
        Long millis = toTimestamp(date);
        if (millis == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, millis);
        }
    }
}
