/*
 * Holder for a group header row, showing the group name and its row count.
 */
package app.dispatch4;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;

@Deprecated
public class SubgroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView countView;

    public SubgroupViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.generic_list_subgroup_name);
        this.countView = view.findViewById(R.id.generic_list_subgroup_count);
    }

    /**
     * Called by the adapter for SubgroupItem rows.
     */
    public void bindSubgroup(SubgroupItem value) {
        String name = value.name;
        this.nameView.setText(name);
        // The count is wrapped in parentheses, so a group of 3 shows (3).
        String count = "(" + value.count + ")";
        this.countView.setText(count);
    }
}
