/*
 * Forwards a checkbox's checked-state change to the owning list row's selection callback, passing
 * the item's filter string and the new checked value; the id fixed at construction decides which
 * of two row view-holder types the stored holder is cast to.
 */
package app.binding;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.filter2.FilterItem;
import filtering.varietycrop.FilterCropViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector: 0 treats the holder as an ImplementModelViewHolder, and any other value
     * treats it as a FilterCropViewHolder. A holder of the other type makes the cast throw
     * ClassCastException.
     */
    public final int id;
    public final RecyclerView.ViewHolder holder;
    public final FilterItem filterItem;

    public ItemCheckedListener(RecyclerView.ViewHolder viewHolder, FilterItem filterItem, int i) {
        this.id = i;
        this.holder = viewHolder;
        this.filterItem = filterItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.id) {
            case 0:
                RecyclerView.ViewHolder viewHolder = this.holder;
                FilterItem filterItem = this.filterItem;
                ImplementModelViewHolder implementModelViewHolder = (ImplementModelViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(implementModelViewHolder, "this$0");
                // The filter string is read when the box changes, not when the listener was built,
                // so it reflects the item as it is at that moment.
                implementModelViewHolder.getOnItemSelected().invoke(filterItem.getFilterString(), Boolean.valueOf(z));
                return;
            default:
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                FilterItem filterItem2 = this.filterItem;
                FilterCropViewHolder filterCropViewHolder = (FilterCropViewHolder) viewHolder2;
                Intrinsics.checkNotNullParameter(filterCropViewHolder, "this$0");
                filterCropViewHolder.getItemSelectionListener().invoke(filterItem2.getFilterString(), Boolean.valueOf(z));
                return;
        }
    }
}
