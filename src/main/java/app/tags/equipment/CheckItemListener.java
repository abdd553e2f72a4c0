/*
 * Routes a checkbox state change to one of two view holders, chosen by the int given at
 * construction. With 0, target must be a TagEquipmentViewHolder and item a
 * GlobalTagsEquipmentModel, and the tag id goes with the new state to the holder's checkbox
 * listener. With any other value, target must be a SeverityViewHolder and item a
 * NotificationCategory, and the state is applied to that category's "LOW" severity. A wrong
 * pairing throws ClassCastException on toggle.
 */
package app.tags.equipment;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.NotificationSeverityUpdater;

import app.ui.listeners.SeverityViewHolder;

import com.wellatec.myoperations.utility.NotificationCategory;

import globaltags.GlobalTagsEquipmentModel;

public final class CheckItemListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder target;
    public final Object item;

    public CheckItemListener(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        this.kind = i;
        this.target = viewHolder;
        this.item = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // kind tells which view holder type target holds and what item is
        switch (this.kind) {
            case 0:
                TagEquipmentViewHolder tagEquipmentViewHolder = (TagEquipmentViewHolder) this.target;
                GlobalTagsEquipmentModel globalTagsEquipmentModel = (GlobalTagsEquipmentModel) this.item;
                tagEquipmentViewHolder.getCheckboxListener().onFlagChanged(globalTagsEquipmentModel.getTagId(), z);
                return;
            default:
                SeverityViewHolder severityViewHolder = (SeverityViewHolder) this.target;
                NotificationCategory notificationCategory = (NotificationCategory) this.item;
                NotificationSeverityUpdater notificationSeverityUpdater = severityViewHolder.getUpdateListener();
                // The severity holder's update listener may be null, and then the change is
                // dropped. The tag branch above makes no such check before calling its listener.
                if (notificationSeverityUpdater != null) {
                    notificationSeverityUpdater.setSeverityEnabled(notificationCategory, "LOW", z);
                    return;
                }
                return;
        }
    }
}
