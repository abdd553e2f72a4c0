/*
 * Lets a header view inside a CoordinatorLayout be dragged vertically and flung by changing its
 * top-and-bottom offset. Interception happens in g: a down event over a draggable view starts
 * tracking, and a move beyond touch slop while dragging claims the gesture. r then applies drags
 * as offset deltas, and on release it starts an OverScroller fling that FlingRunnable steps frame
 * by frame through scrollTo. The pointer id, last y, drag flag, velocity tracker and scroller are
 * shared across these calls and reset on up and cancel. Subclasses turn dragging on by overriding
 * canDragView.
 */
package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import app.oblanex.transfer.f1_2;

import p3.q0_2;
import p3.q1_2;

public abstract class HeaderBehavior<V extends View> extends OffsetBehavior<V> {
    /**
     * -1 means no active pointer is being tracked.
     */
    public int activePointerId = -1;
    public FlingRunnable flingRunnable;
    public boolean isBeingDragged;
    public int lastMotionY;
    public OverScroller scroller;
    /**
     * -1 until first read from ViewConfiguration in g.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    /**
     * Clamps newOffset into [minOffset, maxOffset], applies it and returns old minus new. For
     * example, current -10 and new -30 with range [-100, 0] gives -30 and returns 20. It returns 0
     * without changes when minOffset is 0, when the current offset already lies outside the range,
     * or when clamping leaves the offset unchanged.
     */
    public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset) {
        int currentOffset = getCurrentOffset();
        if (minOffset == 0 || currentOffset < minOffset || currentOffset > maxOffset) {
            return 0;
        }
        int clampedOffset = f1_2.c(newOffset, minOffset, maxOffset);
        if (currentOffset == clampedOffset) {
            return 0;
        }
        // Without a helper, the value is stored in pendingOffset instead of being applied to the
        // view.
        OffsetHelper helper = this.offsetHelper;
        if (helper != null) {
            if (helper.offset != clampedOffset) {
                helper.offset = clampedOffset;
                helper.applyOffset();
            }
        } else {
            this.pendingOffset = clampedOffset;
        }
        return currentOffset - clampedOffset;
    }

    /**
     * Passes the widest int range, so only the requested value limits the offset. FlingRunnable
     * uses this to follow the scroller's current y.
     */
    public final void scrollTo(CoordinatorLayout coordinatorLayout, View view, int i) {
        setHeaderTopBottomOffset(coordinatorLayout, (V) view, i, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Defaults to false, so dragging stays off unless a subclass overrides it.
     */
    public boolean canDragView(V v) {
        return false;
    }

    /**
     * The drag floor is minus the view height, so a drag can move the header up by at most its
     * full height. getScrollRange sets the same bound for flings.
     */
    public int getMaxDragOffset(V v) {
        return -v.getHeight();
    }

    public int getScrollRange(V v) {
        return v.getHeight();
    }

    @Override
    public final boolean g(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        // Read lazily because the context only becomes available here, through the parent.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE. While already dragging, a move beyond touch slop intercepts the
        // rest of the gesture, e.g. slop 8 and a 10 px move returns true.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int i = this.activePointerId;
            if (i == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(i);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN. Dragging starts only when canDragView allows it and
        // coordinatorLayout.j accepts the touch coordinates.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int downY = (int) motionEvent.getY();
            boolean z = canDragView(v) && coordinatorLayout.j(v, x, downY);
            this.isBeingDragged = z;
            if (z) {
                this.lastMotionY = downY;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A down during a running fling stops the fling and intercepts at once.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker == null) {
            return false;
        }
        // Intercepted events are also fed to the tracker, so the release velocity covers the whole
        // gesture.
        tracker.addMovement(motionEvent);
        return false;
    }

    public int getTopAndBottomOffset() {
        return getCurrentOffset();
    }

    @Override
    public final boolean r(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        int i;
        boolean z = false;
        int actionMasked = motionEvent.getActionMasked();
        // Action codes: 1 is up, 2 is move, 3 is cancel and 6 is secondary pointer up.
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    if (actionMasked == 6) {
                        // When a secondary pointer lifts, index 1 takes over if index 0 lifted,
                        // and otherwise index 0 does. lastMotionY then restarts from the new
                        // pointer's y, rounded half up.
                        if (motionEvent.getActionIndex() == 0) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        this.activePointerId = motionEvent.getPointerId(i);
                        this.lastMotionY = (int) (motionEvent.getY(i) + 0.5f);
                    }
                } else {
                    this.isBeingDragged = false;
                    this.activePointerId = -1;
                    VelocityTracker tracker = this.velocityTracker;
                    if (tracker != null) {
                        tracker.recycle();
                        this.velocityTracker = null;
                    }
                }
            } else {
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex == -1) {
                    return false;
                }
                int y = (int) motionEvent.getY(findPointerIndex);
                // dy is positive when the finger moves up, so the offset decreases. For example,
                // last y 200 and y 180 give dy 20, so offset 0 becomes -20, clamped to [-height,
                // 0].
                int dy = this.lastMotionY - y;
                this.lastMotionY = y;
                int maxDragOffset = getMaxDragOffset(v);
                setHeaderTopBottomOffset(coordinatorLayout, v, getTopAndBottomOffset() - dy, maxDragOffset, 0);
            }
        } else {
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.addMovement(motionEvent);
                // Velocity is in pixels per second, read for the active pointer.
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                // The fling runs from the current offset between -getScrollRange and 0, with no
                // horizontal motion.
                int scrollRange = -getScrollRange(v);
                FlingRunnable runnable = this.flingRunnable;
                // Any earlier fling runnable is removed first, so two runnables never step the
                // same scroller.
                if (runnable != null) {
                    v.removeCallbacks(runnable);
                    this.flingRunnable = null;
                }
                if (this.scroller == null) {
                    this.scroller = new OverScroller(v.getContext());
                }
                this.scroller.fling(0, getCurrentOffset(), 0, Math.round(yVelocity), 0, 0, scrollRange, 0);
                // If the fling has frames left, a runnable is posted through q0_2.d_2.m to step
                // it. Otherwise onFlingFinished is called at once.
                if (this.scroller.computeScrollOffset()) {
                    this.flingRunnable = new FlingRunnable(coordinatorLayout, v);
                    WeakHashMap<View, q1_2> weakHashMap = q0_2.a;
                    q0_2.d_2.m(v, this.flingRunnable);
                } else {
                    onFlingFinished(v, coordinatorLayout);
                }
                // The release is reported as handled whenever a tracker existed.
                z = true;
            }
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker finishedTracker = this.velocityTracker;
            if (finishedTracker != null) {
                finishedTracker.recycle();
                this.velocityTracker = null;
            }
        }
        // After up or cancel the tracker is already null, so only other actions are recorded here.
        VelocityTracker currentTracker = this.velocityTracker;
        if (currentTracker != null) {
            currentTracker.addMovement(motionEvent);
        }
        // Returns true while dragging, or after an up that found a tracker.
        if (this.isBeingDragged) {
            return true;
        }
        return z;
    }

    public void onFlingFinished(View view, CoordinatorLayout coordinatorLayout) {
    }

    /**
     * Each run advances the scroller and moves the header to its current y, then reposts itself.
     * When the scroller reports no more frames, it calls onFlingFinished instead.
     */
    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final V view;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.parent = coordinatorLayout;
            this.view = v;
        }

        @Override
        public final void run() {
            OverScroller overScroller;
            V v = this.view;
            // A null view or scroller ends the loop without calling onFlingFinished.
            if (v != null && (overScroller = HeaderBehavior.this.scroller) != null) {
                if (overScroller.computeScrollOffset()) {
                    HeaderBehavior.this.scrollTo(this.parent, v, HeaderBehavior.this.scroller.getCurrY());
                    WeakHashMap<View, q1_2> weakHashMap = q0_2.a;
                    q0_2.d_2.m(v, this);
                    return;
                }
                HeaderBehavior.this.onFlingFinished(v, this.parent);
            }
        }
    }

    public HeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
