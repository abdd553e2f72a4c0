package app.dalderix;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflate {
    /**
     * The two name strings are only passed to the null checks. Inflation uses root and attachToRoot, never
     * parent.
     */
    public static View inflate(LayoutInflater inflater, String inflaterName, RecyclerView parent, String parentName, int layoutId, RecyclerView root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
        Intrinsics.checkNotNullParameter(parent, parentName);
        return inflater.inflate(layoutId, root, attachToRoot);
    }
}
