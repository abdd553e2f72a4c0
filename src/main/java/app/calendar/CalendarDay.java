/*
 * Pairs a Calendar date with an optional drawable. Only the two-argument constructor passes the
 * date to DateUtils.setMidnight before storing it; the one-argument form stores it exactly as
 * given.
 */
package app.calendar;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

import com.applandeo.materialcalendarview.utils.DateUtils;

public final class CalendarDay {

    public final Calendar date;

    public Drawable drawable;

    public CalendarDay(Calendar date) {
        this.date = date;
    }

    public CalendarDay(Calendar date, Drawable drawable) {
        DateUtils.setMidnight(date);
        this.date = date;
        this.drawable = drawable;
    }
}
