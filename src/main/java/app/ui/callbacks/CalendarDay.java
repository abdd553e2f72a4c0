/*
 * Pairs a Calendar with an optional View, but equality looks only at the calendar, so a day equals
 * another CalendarDay or a bare Calendar holding the same value.
 */
package app.ui.callbacks;

import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarDay {
    public final Calendar calendar;
    public View view;

    public CalendarDay(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof CalendarDay) {
            return this.calendar.equals(((CalendarDay) object).calendar);
        }
        // Any other kind of object falls back to identity comparison.
        return object instanceof Calendar ? this.calendar.equals(object) : super.equals(object);
    }

    public CalendarDay(View view, GregorianCalendar calendar) {
        this.view = view;
        this.calendar = calendar;
    }
}
