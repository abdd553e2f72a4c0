/*
 * Holds a ConstraintLayout and a RecyclerView together, stored as Object fields, so callers must
 * cast them back before use.
 */
package fields.sorting;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewPair {

    public final Object layout;

    public final Object recyclerView;

    public ViewPair(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        layout = constraintLayout;
        this.recyclerView = recyclerView;
    }
}
