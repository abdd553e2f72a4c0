/*
 * Slides a CollapsibleBar out of view while nested content in a CoordinatorLayout scrolls down,
 * and back in while it scrolls up. Each overridden callback casts the child to CollapsibleBar and
 * hands off to a public handle method. onStartNestedScroll sets contentScrollable, which decides
 * whether later moves are acted on. Each pre-scroll resets the accumulated offset when the
 * direction changes, and each scroll adds the consumed distance until it passes the bar height.
 * Flings react at once, without that threshold.
 */
package com.wellatec.myoperations.customviews.behaviors;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import shared.common.app.widget.CollapsibleBar;

/**
 * Hides the managed bar when the nested scrolling content is scrolled down by more than the
 * bar's height and shows it again when the content is scrolled back up. The behavior is only
 * active when the scrolling content is taller than the bar.
 *
 * @see CollapsibleBar
 */

public class DisappearingBarBehavior extends CoordinatorLayout.Behavior {


    /**
     * Scroll direction tracked here, 1 for down and -1 for up, used only to detect a change of
     * direction; the bar keeps its own trigger for its shown or hidden state.
     */
    public int scrollTrigger;
    public int scrollOffset;
    /**
     * Copied from the bar height on every pre-scroll and used as the threshold for hiding and
     * showing.
     */
    public int headerHeight;
    public boolean contentScrollable;

    public DisappearingBarBehavior() {
        contentScrollable = true;
    }

    /**
     * Checking the bar's trigger stops repeated flings in one direction from restarting the same
     * animation; returning false leaves the fling unconsumed.
     */
    public boolean handleFling(CollapsibleBar child, float velocityY, boolean consumed) {
        if (consumed && contentScrollable) {
            if (velocityY > 0 && child.getScrollTrigger() != 1) {
                child.setScrollTrigger(1);
                child.animateTranslationY(-1.0F * (float) child.getHeight());
            } else if (velocityY < 0 && child.getScrollTrigger() != -1) {
                child.setScrollTrigger(-1);
                child.animateTranslationY(0.0F);
            }
        }

        return false;
    }

    public void handleScrollStart(CollapsibleBar child, int dy) {
        headerHeight = child.getHeight();
        if (contentScrollable) {
            if (dy > 0 && scrollTrigger != 1) {
                scrollTrigger = 1;
                scrollOffset = 0;
            } else if (dy < 0 && scrollTrigger != -1) {
                scrollTrigger = -1;
                scrollOffset = 0;
            }

        }
    }

    /**
     * With a 120-pixel bar, consumed steps of 50, 50 and 30 reach 130 and hide the bar; an upward
     * run must then go past -120 to show it again.
     */
    public void handleScroll(CollapsibleBar childHeader, int dy) {
        if (contentScrollable) {
            scrollOffset += dy;
            if (scrollOffset > headerHeight && childHeader.getScrollTrigger() != 1) {
                childHeader.setScrollTrigger(1);
                childHeader.animateTranslationY(-1.0F * (float) childHeader.getHeight());

            } else if (scrollOffset < -headerHeight && childHeader.getScrollTrigger() != -1) {
                childHeader.setScrollTrigger(-1);
                childHeader.animateTranslationY(0.0F);

            }
        }
    }

    /**
     * A range of 2000 minus an extent of 1800 leaves 200 scrollable pixels, so a 120-pixel bar
     * stays active while a 250-pixel one is disabled; other target types keep the previous flag.
     */
    public boolean shouldStartScroll(CollapsibleBar child, View directTargetChild, int nestedScrollAxes) {
        if (directTargetChild instanceof RecyclerView) {
            RecyclerView parent = (RecyclerView) directTargetChild;
            int scrollableRange = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent();
            contentScrollable = scrollableRange >= child.getHeight();
        }
        // only vertical nested scrolling is handled
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return handleFling((CollapsibleBar) child, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        handleScrollStart((CollapsibleBar) child, dy);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only consumed distance counts, so pulling past the ends of the list neither hides nor
        // shows the bar.
        handleScroll((CollapsibleBar) child, dyConsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return shouldStartScroll((CollapsibleBar) child, directTargetChild, nestedScrollAxes);
    }
}
