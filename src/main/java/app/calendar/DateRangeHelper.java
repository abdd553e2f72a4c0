/*
 * Lists the calendar days that lie strictly between two instants. The day count is computed from
 * local wall-clock time. getDaysBetweenOrdered swaps its arguments when needed, so callers may
 * pass the two dates in either order.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public final class DateRangeHelper {
    // Returns one calendar for each whole day strictly between the two dates
    public static ArrayList<Calendar> getDaysBetween(Date startDate, Date endDate) {
        ArrayList<Calendar> days = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        // Adding each calendar's zone and DST offsets measures the gap in local wall-clock time.
        // toDays then truncates, so a partial day is dropped.
        long dayCount = TimeUnit.MILLISECONDS.toDays((end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET))
                - (start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET)));

        // Starting at 1 and stopping before dayCount excludes both endpoints. For example, a start
        // at 10:00 and an end at 09:00 three days later is 71 hours apart, which gives dayCount 2
        // and returns only the day after the start. An end at or before the start yields an empty
        // list.
        for(int offset = 1; (long)offset < dayCount; ++offset) {
            Calendar day = (Calendar)start.clone();
            days.add(day);
            // Field 5 is Calendar.DATE. Each entry is a separate clone, so shifting it after it
            // has been added leaves start and the other entries unchanged. Each day keeps start's
            // time of day.
            day.add(5, offset);
        }

        return days;
    }

    public static ArrayList getDaysBetweenOrdered(Calendar first, GregorianCalendar second) {
        // Passes the earlier calendar first. Equal calendars take the second branch and produce an
        // empty list.
        return second.before(first) ? getDaysBetween(second.getTime(), first.getTime()) : getDaysBetween(first.getTime(), second.getTime());
    }
}
