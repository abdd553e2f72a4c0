/*
 * Ties one machine item to a checkbox. The update listener is fetched from the holder on every
 * change instead of being stored, so a listener replaced on the holder takes effect.
 */
package app.flags.filter2;

import android.widget.CompoundButton;

import app.model.MachineInfo;

/**
 * Forwards check changes of an item to the owner's update listener.
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImplementViewHolder owner;
    public final MachineInfo item;

    public ItemCheckListener(ImplementViewHolder owner, MachineInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.getImplementUpdateListener().updateItem(this.item, isChecked);
    }
}
