package app.layers.filter;

import android.widget.CompoundButton;

/**
 * Passes a compound button's checked change on to the row callback. The callback must be a
 * LayerItemAdapter.ItemCheckListener, or the cast throws ClassCastException.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ItemViewHolder holder;
    public final CheckedCallback listener;

    public CheckChangeListener(ItemViewHolder holder, CheckedCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Read at change time rather than stored, because holders are recycled across rows.
        int position = holder.getBindingAdapterPosition();
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return;
        ((LayerItemAdapter.ItemCheckListener) listener).onChecked(position, isChecked);
    }
}
