/*
 * Turns durations and past timestamps into short localized text, built on Joda-Time periods and
 * durations and the app's string resources.
 */
package com.wellatec.myoperations.utility;

import android.content.Context;

import com.wellatec.myoperations.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class DurationFormatter {

    /**
     * Prints hours and minutes with localized unit words, and adds seconds only below one hour.
     * For example, 3725 seconds is 1 hour 2 minutes 5 seconds, so the 5 seconds are dropped. A
     * null argument fails when it is unboxed for the comparison.
     */
    public static String formatDurationSeconds(final Context context, final Long durationSeconds) {
        NumberFormatter textFormatter = new NumberFormatter();
        PeriodFormatterBuilder bld = new PeriodFormatterBuilder()
                .appendSeparator(" ")
                .appendHours()
                .appendSuffix(" ").appendSuffix(context.getString((R.string.DURATION_UOM)))
                .appendSeparator(" ")
                .appendMinutes()
                .appendSuffix(" ").appendSuffix(context.getString( R.string.MIN_TIME).toLowerCase());
        if (durationSeconds < 3600) {
            bld = bld.appendSeparator(" ")
                    .appendSeconds()
                    .appendSuffix(" ").appendSuffix(context.getString(R.string.sec).toLowerCase());
        }
        PeriodFormatter formatter = bld.toFormatter();
        return textFormatter.formatText(
                formatter.print(Duration.standardSeconds(durationSeconds).toPeriod()));
    }

    public static String formatTimeAgo(final Context context, final DateTime timestamp) {
        String result;

        DateTime now = DateTime.now();
        Duration elapsed = new Duration(timestamp, now);

        // Checks run from oldest to newest: more than one full day, then calendar yesterday, then
        // whole hours, then minutes. Thirty hours ago counts as one standard day, not more, so it
        // falls to the yesterday or hours case.
        if (elapsed.getStandardDays() > 1) {
            result = DateTimeFormat.shortDate().print(timestamp);
        }
        else if (timestamp.toLocalDate().equals(now.minusDays(1).toLocalDate())) {
            result = context.getString(R.string.YESTERDAY);
        }
        else if (elapsed.getStandardHours() > 0) {
            result = context.getString(R.string.HOURS_AGO_VALUE).replace("{value}", String.valueOf(elapsed.toStandardHours().getHours()));
        }
        else if (elapsed.getStandardMinutes() > 1) {
            result = context.getString(R.string.MINUTES_AGO_VALUE).replace("{value}", String.valueOf(elapsed.toStandardMinutes().getMinutes()));
        }
        else {
            // One minute or less falls through to here, so 90 seconds ago or a future timestamp
            // both give the just-now string.
            result = context.getString(R.string.just_now);
        }
        return result;
    }
}
