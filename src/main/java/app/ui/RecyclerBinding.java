/*
 * Keeps the RecyclerView of a layout as a final field; the layout itself is accepted but not
 * stored.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(ConstraintLayout layout, RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

    }



}
