/*
 * Two helpers: one folds a boolean into a running hash, the other inflates a layout with a
 * non-null check.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewUtils {

    public static int combineHash(boolean value, int hash, int multiplier) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so combineHash(true, 0, 31) is
        // 1231 * 31 = 38161.
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static final View inflateView(RecyclerView recyclerView, int layoutRes, RecyclerView parent, boolean attachToParent, String expression) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, parent, attachToParent);
        kotlin.jvm.internal.Intrinsics.checkNotNull(inflate, expression);
        return inflate;
    }
}
