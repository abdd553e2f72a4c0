/*
 * Provides an array of calendar-view attribute ids and a factory for single-line BoringLayout
 * objects. The factory checks its arguments and then delegates to one of two layout factories,
 * chosen by whether the device runs API 33 or later. onEvent ignores every event it receives.
 */
package app.calendar;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;

import com.wellatec.myoperations.R;

import checks.NullChecks;

import compat.BuildVersion;

import events.Event;

import layout.BoringLayoutFactory33;
import layout.BoringLayoutFactoryDefault;

import listeners.EventListener;

import text.AppTextPaint;

public final class CalendarTextLayouts implements EventListener {

    /**
     * The attribute ids are listed in alphabetical order of attribute name.
     */
    public static final int[] attributeIds = {R.attr.abbreviationsBarColor, R.attr.abbreviationsLabelsColor, R.attr.anotherMonthsDaysLabelsColor, R.attr.datePicker, R.attr.daysLabelsColor, R.attr.disabledDaysLabelsColor, R.attr.eventsEnabled, R.attr.forwardButtonSrc, R.attr.headerColor, R.attr.headerLabelColor, R.attr.highlightedDaysLabelsColor, R.attr.maximumDaysRange, R.attr.pagesColor, R.attr.previousButtonSrc, R.attr.selectionColor, R.attr.selectionLabelColor, R.attr.swipeEnabled, R.attr.todayLabelColor, R.attr.type};

    /**
     * Throws IllegalArgumentException with "Failed requirement." when width or maxLine is
     * negative. For example, width 0 with maxLine 0 is accepted, while width -1 or maxLine -1 is
     * rejected.
     */
    public static BoringLayout createBoringLayout(CharSequence text, AppTextPaint paint, int width, BoringLayout.Metrics metrics, Layout.Alignment alignment, boolean includePad, boolean verticalPaddingEnabled, TextUtils.TruncateAt ellipsize, int maxLine) {
        NullChecks.checkParameterNotNull(text, "text");
        NullChecks.checkParameterNotNull(paint, "paint");
        NullChecks.checkParameterNotNull(alignment, "alignment");
        // Stays false unless maxLine is zero or more, so a negative maxLine reaches the throw at
        // the end of the method.
        boolean maxLineValid = false;
        // The width check runs first, so a negative width fails even when maxLine is valid.
        if (!(width >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (maxLine >= 0) {
            maxLineValid = true;
        }
        if (maxLineValid) {
            // Both branches use a line-spacing multiplier of 1.0 and an extra spacing of 0.0. Only
            // the API 33 factory receives verticalPaddingEnabled; on older versions that flag is
            // dropped.
            return BuildVersion.isAtLeastT() ? BoringLayoutFactory33.create(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePad, verticalPaddingEnabled, ellipsize, maxLine) : BoringLayoutFactoryDefault.create(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePad, ellipsize, maxLine);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public void onEvent(Event event) {}
}
