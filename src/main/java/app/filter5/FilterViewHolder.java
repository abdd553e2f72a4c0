/*
 * Holds the label and checkbox of one inflated filter row, looked up once so each bind reuses
 * them.
 */
package app.filter5;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;

public final class FilterViewHolder
extends RecyclerView.ViewHolder {
    public final TextView text;
    public final CheckBox checkBox;

    public FilterViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        // Both ids must exist in the row layout; otherwise findViewById returns null.
        this.text = (TextView) constraintLayout.findViewById(R.id.filter_text);
        this.checkBox = (CheckBox) constraintLayout.findViewById(R.id.filter_checkbox);
    }
}
