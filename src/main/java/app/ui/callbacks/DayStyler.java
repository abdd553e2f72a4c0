/*
 * Colors calendar day labels. Equal calendars get the today style in bold, other days get an
 * inactive or current-month color, and a selected day gets a tinted circle background. Any color
 * field in the config that is zero falls back to a resource color.
 */
package app.ui.callbacks;

import android.graphics.PorterDuff;
import android.widget.TextView;

import com.wellatec.myoperations.R;
import resources.DrawableLoader;

import java.util.Calendar;

public final class DayStyler {
    public static void applyDayStyle(Calendar day, Calendar calendar, TextView textView, ReportStructure config) {
        if (calendar.equals(day)) {
            DayStyler.setTextStyle(textView, config.todayLabelColor == 0 ? DrawableLoader.getColor(config.context, R.color.defaultColor) : config.todayLabelColor, 1, R.drawable.background_transparent);
        } else {
            EventDayChecker.markEventDays(day, config);
            // Days in the config's inactive list get the next-month color; all others get the
            // current-month color.
            if (config.inactiveDays.contains(day)) {
                DayStyler.setTextStyle(textView, config.inactiveLabelColor == 0 ? DrawableLoader.getColor(config.context, R.color.nextMonthDayColor) : config.inactiveLabelColor, 0, R.drawable.background_transparent);
            } else {
                DayStyler.setTextStyle(textView, config.dayLabelColor == 0 ? DrawableLoader.getColor(config.context, R.color.currentMonthDayColor) : config.dayLabelColor, 0, R.drawable.background_transparent);
            }
        }
    }

    public static void setTextStyle(TextView textView, int textColor, int textStyle, int textBackgroundResource) {
        // A null view makes this call do nothing.
        if (textView == null) return;
        // Style 1 is bold and 0 is normal; with a null typeface, the default family in that style
        // is used.
        textView.setTypeface(null, textStyle);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(textBackgroundResource);
    }

    public static void applySelectedStyle(TextView textView, ReportStructure config) {
        DayStyler.setTextStyle(textView, config.selectedLabelColor == 0 ? DrawableLoader.getColor(config.context, android.R.color.white) : config.selectedLabelColor, 0, R.drawable.background_color_circle_selector);
        int circleSelectedColor;
        circleSelectedColor = config.selectionColor == 0 ? DrawableLoader.getColor(config.context, R.color.defaultColor) : config.selectionColor;
        // The selector background must be set first so that getBackground returns it; MULTIPLY
        // then tints the circle with the selection color.
        textView.getBackground().setColorFilter(circleSelectedColor, PorterDuff.Mode.MULTIPLY);
    }
}
