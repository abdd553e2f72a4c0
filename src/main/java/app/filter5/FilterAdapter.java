/*
 * Binds a list of filters to checkbox rows. A row is checked when its filter is in
 * selectedFilters, and row clicks go to the shared FilterChangeListener through
 * FilterRowClickListener.
 */
package app.filter5;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.generic_list.filter.Filter;

import java.util.LinkedList;
import java.util.List;

public final class FilterAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FilterChangeListener listener;
    /**
     * Both lists start empty and are public; callers replace them, and nothing in this class calls
     * a notify method for them.
     */
    public List<Filter> filters = new LinkedList<Filter>();
    public List<Filter> selectedFilters = new LinkedList<Filter>();

    public FilterAdapter(FilterChangeListener filterChangeListener) {
        this.listener = filterChangeListener;
    }

    @Override
    public final int getItemCount() {
        return this.filters.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Filter filter = this.filters.get(position);
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // Selection is tested with List.contains, so it relies on Filter's equals, and each bind
        // scans the linked list from the start.
        boolean contains = this.selectedFilters.contains(filter);
        String displayString = filter.getDisplayString();
        filterViewHolder.text.setText(displayString);
        // A new listener is made on every bind so it holds this position's filter, not the filter
        // a recycled holder showed before.
        FilterRowClickListener filterRowClickListener = new FilterRowClickListener(filterViewHolder, this.listener, filter);
        filterViewHolder.itemView.setOnClickListener(filterRowClickListener);
        // The checkbox state is set directly; the row's click listener is not called by
        // setChecked, so binding reports no change.
        filterViewHolder.checkBox.setChecked(contains);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_row, parent, false);
        return new FilterViewHolder(layout);
    }
}
