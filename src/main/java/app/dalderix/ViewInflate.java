package app.dalderix;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hp.k_2;

public final class ViewInflate {
    /**
     * The two name strings are only passed to k_2.h. Inflation uses root and attachToRoot, never
     * parent.
     */
    public static View inflate(LayoutInflater inflater, String inflaterName, RecyclerView parent, String parentName, int layoutId, RecyclerView root, boolean attachToRoot) {
        k_2.h(inflater, inflaterName);
        k_2.h(parent, parentName);
        return inflater.inflate(layoutId, root, attachToRoot);
    }
}
