/*
 * Handles window insets for a ViewPager. It first lets the pager apply the insets itself, then
 * dispatches the same insets to every child. On each side it returns the smallest inset left by
 * any child. Each child therefore sees the full insets, and the pager reports no more than its
 * most-consuming child left over.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import p3.OnApplyWindowInsetsListener;
import p3.ViewCompat;
import p3.WindowInsetsCompat;

/**
 * Applies window insets to a {@link ViewPager} and dispatches them to its children.
 */
public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    // maintains the insets
    public final Rect insetsRect = new Rect();

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Applies the pager's own default handling first; if that consumes everything, the
        // children receive nothing.
        insets = ViewCompat.onApplyWindowInsets(v, insets);
        if (insets.isConsumed()) {
            // If the insets has been consumed entirely, return immediately
            return insets;
        }
        // Seeded with the incoming values, so a pager with no children returns its insets
        // unchanged.
        insetsRect.left = insets.getSystemWindowInsetLeft();
        insetsRect.top = insets.getSystemWindowInsetTop();
        insetsRect.right = insets.getSystemWindowInsetRight();
        insetsRect.bottom = insets.getSystemWindowInsetBottom();
        WindowInsetsCompat writableInset;
        final int childNumber = pager.getChildCount();
        // Every child receives the same insets, not what the previous child returned.
        for (int writable = 0; writable < childNumber; writable++) {
            writableInset = ViewCompat
                    .dispatchApplyWindowInsets(pager.getChildAt(writable), insets);
            // For example, with an incoming top of 50, a child that leaves 50 and another that
            // leaves 0 give a final top of 0.
            insetsRect.left = Math.min(writableInset.getSystemWindowInsetLeft(), insetsRect.left);
            insetsRect.top = Math.min(writableInset.getSystemWindowInsetTop(), insetsRect.top);
            insetsRect.right = Math
                    .min(writableInset.getSystemWindowInsetRight(), insetsRect.right);
            insetsRect.bottom = Math
                    .min(writableInset.getSystemWindowInsetBottom(), insetsRect.bottom);
        }
        // replace the system window insets with the smallest ones found among the children
        writableInset = insets
                .replaceSystemWindowInsets(insetsRect.left, insetsRect.top, insetsRect.right, insetsRect.bottom);
        return writableInset;
    }
}
