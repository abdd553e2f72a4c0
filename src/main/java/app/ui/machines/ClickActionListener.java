/*
 * Dispatches clicks for support-menu, notification, machine and implement rows by the integer
 * kind. owner and payload are cast per branch, so they must match the kind. Branches either
 * forward state to a listener, open an email chooser, toggle a notification's expanded section and
 * report it, or show a machine update dialog.
 */
package app.ui.machines;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.wellatec.myoperations.R;

import app.equipment.implement.EquipmentImplementsViewHolder;
import app.equipment.implement.ImplementsAdapter;
import app.model.MachineEntity;
import app.machines.MachineViewHolder;
import app.notification.home.NonMachineNotificationViewHolder;
import app.notifications.NotificationItem;
import app.ui.dispatch.EmailComposer;
import kotlin.jvm.internal.Intrinsics;
import notifications.MachineNotificationViewHolder;
import app.notification.MachineNotification;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 to 3 have their own cases; any other value is the implement-selection branch.
     */
    public final int kind;

    /**
     * Usually the fragment or view holder; for the default kind it is the implement-selected
     * listener.
     */
    public final Object owner;

    /**
     * For the default kind this is the view holder, whose item id and expanded flag are read on
     * click.
     */
    public final Object payload;

    public ClickActionListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                SupportSubMenuFragment supportSubMenuFragment = (SupportSubMenuFragment) owner;
                SwitchCompat switchCompat = (SwitchCompat) payload;
                int defaultValue = SupportSubMenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(supportSubMenuFragment, "this$0");

                // Sends the switch's checked state as read at click time.
                supportSubMenuFragment.getMenuListener().setAnalyticsEnabled(switchCompat.isChecked());
                return;
            case 1:
                NonMachineNotificationViewHolder nonMachineNotificationViewHolder = (NonMachineNotificationViewHolder) owner;
                NotificationItem notificationItem = (NotificationItem) payload;
                int nonMachineViewType = NonMachineNotificationViewHolder.NON_MACHINE_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(nonMachineNotificationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(notificationItem, "$model");
                // The chooser shares the notification body as plain text with its title as
                // subject, under the machine alert chooser title.
                EmailComposer emailComposer = new EmailComposer(nonMachineNotificationViewHolder.itemView.getContext());
                emailComposer.setText(notificationItem.getBody());
                emailComposer.intent.setType("text/plain");
                emailComposer.setSubject(notificationItem.getTitle());
                emailComposer.setChooserTitle(R.string.machine_alert_title);
                emailComposer.startChooser();
                return;
            case 2:
                MachineNotificationViewHolder machineNotificationViewHolder = (MachineNotificationViewHolder) owner;
                MachineNotification machineItem = (MachineNotification) payload;
                Intrinsics.checkNotNullParameter(machineNotificationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(machineItem, "$model");
                // Expanding sets the flag, flips the button 180 degrees about X and shows the
                // section (visibility 0 is VISIBLE); collapsing is left to collapse().
                if (machineNotificationViewHolder.getExpanded()) {
                    machineNotificationViewHolder.collapse();
                } else {
                    machineNotificationViewHolder.setExpanded(true);
                    machineNotificationViewHolder.getExpandButton().setRotationX(180.0f);
                    machineNotificationViewHolder.getExpandedSection().setVisibility(0);
                }
                // Runs after the toggle, so the listener receives the new expanded state along
                // with the notification id.
                machineNotificationViewHolder.getExpandedListener().onExpandedChanged(machineItem.getId(), machineNotificationViewHolder.getExpanded());
                return;
            case 3:
                MachineViewHolder machineViewHolder = (MachineViewHolder) owner;
                MachineEntity machineEntity = (MachineEntity) payload;
                int noneValue = MachineViewHolder.NONE_VALUE;
                Intrinsics.checkNotNullParameter(machineViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(machineEntity, "$machine");

                machineViewHolder.showUpdateDialog(machineEntity);
                return;
            default:
                ImplementsAdapter.OnImplementSelectedListener onImplementSelectedListener = (ImplementsAdapter.OnImplementSelectedListener) owner;
                EquipmentImplementsViewHolder equipmentImplementsViewHolder = (EquipmentImplementsViewHolder) payload;
                int implementViewType = EquipmentImplementsViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onImplementSelectedListener, "$listener");
                Intrinsics.checkNotNullParameter(equipmentImplementsViewHolder, "this$0");
                String str = equipmentImplementsViewHolder.boundItemId;
                // An unset item id throws an uninitialized-property error named "implementId"
                // instead of passing null on.
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("implementId");
                    throw null;
                }
                // Passes the holder's current expanded flag along with the implement id.
                onImplementSelectedListener.onImplementSelected(str, equipmentImplementsViewHolder.isExpanded);
                return;
        }
    }
}
