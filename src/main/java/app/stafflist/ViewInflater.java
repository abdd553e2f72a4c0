/*
 * Inflates the given layout with a LayoutInflater built from the RecyclerView's context, under
 * root, attaching only when attachToRoot is true.
 */
package app.stafflist;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewInflater {
    public static View inflate2(RecyclerView recyclerView, String parameterName, int layoutId, RecyclerView root, boolean attachToRoot) {
        return LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
