/*
 * Sends every touch event, both at the intercept stage and in normal handling, to one
 * SwipeGestureDetector, so its return value decides both whether child views lose the gesture and
 * whether the event is consumed.
 */
package com.wellatec.myoperations.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatec.myoperations.handlers.SwipeGestureDetector;

public class SummaryTabLayout extends ConstraintLayout {
    public SwipeGestureDetector touchInterceptor;

    public SummaryTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchInterceptor = new SwipeGestureDetector();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchInterceptor.handleTouch(ev);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return touchInterceptor.handleTouch(ev);
    }

    /**
     * Writes straight into the detector's public field and replaces any earlier listener.
     */
    public void setSwipeListener(SwipeGestureDetector.SwipeListener listener) {
        touchInterceptor.listener = listener;
    }
}
