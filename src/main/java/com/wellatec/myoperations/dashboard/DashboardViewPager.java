/*
 * ViewPager whose swiping can be switched off at runtime through swipeEnabled.
 */
package com.wellatec.myoperations.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DashboardViewPager extends ViewPager {

    public boolean swipeEnabled = true;

    public DashboardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When swipeEnabled is false, the && skips super, so the pager neither intercepts nor
        // consumes touches and cannot be dragged, while children still receive events.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
