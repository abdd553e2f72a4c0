/*
 * One click listener class carries several unrelated row actions, and kind picks which one runs
 * when a view is clicked. Each instance holds a target and an argument whose types depend on kind.
 * onClick casts both, checks them for null, and calls into the view holder, listener or model they
 * refer to. Kinds 0 to 5 have their own cases and any other kind runs the device-selection case. A
 * kind must therefore be paired with objects of the matching types, or the casts throw
 * ClassCastException.
 */
package app.editing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.wellatec.myoperations.R;

import app.ui.actions.GuidanceLineViewHolder;
import app.viewmodel.mapping.ZalmeLorState;
import app.stafflist.StaffViewHolder;
import app.model.StaffEntity;
import app.tags.equipment.TagEquipmentViewHolder;
import globaltags.GlobalTagsEquipmentModel;
import notifications.MachineNotificationViewHolder;
import app.notification.MachineNotification;
import app.ui.dispatch.EmailComposer;
import app.setup.tab.SetupTabUIModel;
import app.setup.tab.SetupTabCardViewHolder;
import devices.DevicesAdapter;
import devices.DeviceViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // Selects which of the bundled click actions onClick() performs.
    public final int kind;
    /**
     * Its type depends on kind, and for kind 5 it is the view holder rather than the item being
     * acted on.
     */
    public final Object argument;
    public final Object target;

    /**
     * Stores the first parameter as target and the second as argument, so callers pass the
     * receiver of the action first.
     */
    public ClickHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // obj holds the argument and obj2 the target, so each case casts obj2 to the receiver and
        // obj to the data it acts on.
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AdapterView.OnItemClickListener onItemClickListener = (AdapterView.OnItemClickListener) obj2;
                EditTypeViewHolder editTypeViewHolder = (EditTypeViewHolder) obj;
                // checkNotNullParameter throws a NullPointerException naming the parameter, so a
                // null target or argument fails before any listener runs.
                Intrinsics.checkNotNullParameter(onItemClickListener, "$onItemClickListener");
                Intrinsics.checkNotNullParameter(editTypeViewHolder, "this$0");
                // Reports the click as an item click with no AdapterView and id 0, using the
                // holder's current adapter position as the position.
                onItemClickListener.onItemClick(null, editTypeViewHolder.itemView, editTypeViewHolder.getAdapterPosition(), 0L);
                return;
            case 1:
                GuidanceLineViewHolder guidanceLineViewHolder = (GuidanceLineViewHolder) obj2;
                ZalmeLorState guidanceLineDetressItem = (ZalmeLorState) obj;
                boolean editable = GuidanceLineViewHolder.editable;
                Intrinsics.checkNotNullParameter(guidanceLineViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(guidanceLineDetressItem, "$item");
                // Hands the clicked item to the holder's toggle callback; nothing else changes
                // here.
                guidanceLineViewHolder.getGuidanceLineToggled().invoke(guidanceLineDetressItem);
                return;
            case 2:
                StaffViewHolder staffViewHolder = (StaffViewHolder) obj2;
                StaffEntity staffEntity = (StaffEntity) obj;
                int i2 = 0;
                Intrinsics.checkNotNullParameter(staffViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(staffEntity, "$item");
                CompoundButton compoundButton = staffViewHolder.getRadioButton();
                // The radio button is flipped before the listener hears of the selection, so the
                // listener sees the new checked state.
                compoundButton.setChecked(!compoundButton.isChecked());
                staffViewHolder.getSelectedListener().onStaffSelected(staffEntity);
                return;
            case 3:
                TagEquipmentViewHolder tagEquipmentViewHolder = (TagEquipmentViewHolder) obj2;
                GlobalTagsEquipmentModel globalTagsEquipmentModel = (GlobalTagsEquipmentModel) obj;
                int i3 = 0;
                Intrinsics.checkNotNullParameter(tagEquipmentViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(globalTagsEquipmentModel, "$item");
                if (tagEquipmentViewHolder.getExpanded()) {
                    tagEquipmentViewHolder.collapse();
                } else {
                    tagEquipmentViewHolder.expand();
                }

                // getExpanded() is read after the toggle, so the flag passed is the negation of
                // the holder's state after expand or collapse.
                tagEquipmentViewHolder.getListener().onExpandToggled(globalTagsEquipmentModel.getTagId(), !tagEquipmentViewHolder.getExpanded());
                return;
            case 4:
                MachineNotificationViewHolder machineNotificationViewHolder = (MachineNotificationViewHolder) obj2;
                MachineNotification machineItem = (MachineNotification) obj;
                int i4 = 0;
                Intrinsics.checkNotNullParameter(machineNotificationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(machineItem, "$model");
                // Opens a chooser for a plain-text message whose subject is the notification title
                // and whose body is its description.
                EmailComposer emailComposer = new EmailComposer(machineNotificationViewHolder.itemView.getContext());
                emailComposer.setSubject(machineItem.getTitle());
                emailComposer.intent.setType("text/plain");
                emailComposer.setText(machineItem.getDescription());
                emailComposer.setChooserTitle(R.string.machine_alert_title);
                emailComposer.startChooser();
                return;
            case 5:
                SetupTabUIModel setupTabUIModel = (SetupTabUIModel) obj2;
                SetupTabCardViewHolder setupTabCardViewHolder = (SetupTabCardViewHolder) obj;
                int i5 = 0;
                Intrinsics.checkNotNullParameter(setupTabUIModel, "$model");
                Intrinsics.checkNotNullParameter(setupTabCardViewHolder, "this$0");
                // Here the model is the target and the holder the argument; types other than LAND,
                // PRODUCTS and EQUIPMENT do nothing.
                switch (setupTabUIModel.getType()) {
                    case LAND:
                        setupTabCardViewHolder.getLandLaunchListener().launch();
                        break;
                    case PRODUCTS:
                        setupTabCardViewHolder.getLaunchProductsListener().launch();
                        break;
                    case EQUIPMENT:
                        setupTabCardViewHolder.getLaunchEquipmentListner().launch();
                        break;
                    default:
                        break;
                }
                return;
            default:
                DevicesAdapter.DeviceSelectionListener deviceSelectionListener = (DevicesAdapter.DeviceSelectionListener) obj2;
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) obj;
                int i6 = 0;
                Intrinsics.checkNotNullParameter(deviceSelectionListener, "$listener");
                Intrinsics.checkNotNullParameter(deviceViewHolder, "this$0");
                // A null device id raises an uninitialized-property exception naming deviceId, and
                // the listener is not called.
                String str = deviceViewHolder.getDeviceId();
                if (str != null) {
                    deviceSelectionListener.onDeviceSelected(str, deviceViewHolder.isDisplayDevice());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceId");
                    throw null;
                }
                return;
        }
    }
}
