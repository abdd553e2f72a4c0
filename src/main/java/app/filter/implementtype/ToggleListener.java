/*
 * Forwards a checkbox state change to the item selection listener of the view holder it was built
 * for, passing the filter item's filter string and the new checked state. The int given at
 * construction picks the holder type: 0 means a WorkTypeViewHolder, and any other value means an
 * ImplementTypeViewHolder.
 */
package app.filter.implementtype;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.worktype.WorkTypeViewHolder;

import app.filter2.FilterItem;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder target;
    public final FilterItem payload;

    public ToggleListener(RecyclerView.ViewHolder viewHolder, FilterItem filterItem, int i) {
        this.kind = i;
        this.target = viewHolder;
        this.payload = filterItem;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // kind tells which view holder type target holds
        switch (this.kind) {
            case 0:
                WorkTypeViewHolder workTypeViewHolder = (WorkTypeViewHolder) this.target;
                FilterItem filterItem = this.payload;
                workTypeViewHolder.getItemSelectionListener().invoke(filterItem.getFilterString(), Boolean.valueOf(z));
                return;
            default:
                // Every kind other than 0 lands here, so target must be an ImplementTypeViewHolder
                // or this cast throws ClassCastException when the box is toggled.
                ImplementTypeViewHolder addEquipmentWebViewModel = (ImplementTypeViewHolder) this.target;
                FilterItem filterItem2 = this.payload;
                addEquipmentWebViewModel.getItemSelectionListener().invoke(filterItem2.getFilterString(), Boolean.valueOf(z));
                return;
        }
    }
}
