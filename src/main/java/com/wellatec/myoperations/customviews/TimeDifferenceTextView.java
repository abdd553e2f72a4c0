/*
 * Text view that shows a caller-given label, one space, then the relative time that
 * DurationFormatter.formatTimeAgo produces for a DateTime using this view's context.
 */
package com.wellatec.myoperations.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


import com.wellatec.myoperations.utility.DurationFormatter;

import org.joda.time.DateTime;

public class TimeDifferenceTextView extends AppCompatTextView {

    public TimeDifferenceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTimeDifferenceText(DateTime dateTime, String label) {

        // The label is appended as is, so a null label appears as the text null.
        setText(new StringBuilder().append(label).append(" ")
                .append(DurationFormatter.formatTimeAgo(getContext(), dateTime))
                .toString());
    }
}
