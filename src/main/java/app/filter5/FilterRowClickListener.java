/*
 * A tap anywhere on a filter row flips its checkbox and reports the filter, with its new checked
 * state, to the change listener.
 */
package app.filter5;

import android.view.View;
import android.widget.CompoundButton;

import com.wellatec.myoperations.generic_list.filter.Filter;

public final class FilterRowClickListener
implements View.OnClickListener {
    public final FilterViewHolder holder;
    public final FilterChangeListener listener;
    public final Filter filter;

    public FilterRowClickListener(FilterViewHolder filterViewHolder, FilterChangeListener filterChangeListener, Filter filter) {
        this.holder = filterViewHolder;
        this.listener = filterChangeListener;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        CompoundButton checkBox = this.holder.checkBox;
        // Toggling first means the reported state is the one after the tap; for example, an
        // unchecked row reports true.
        checkBox.toggle();
        boolean checked = checkBox.isChecked();
        this.listener.onFilterChanged(this.filter, checked);
    }
}
