/*
 * One OnClickListener class serves six different click actions, chosen by kind. Each branch casts
 * target and arg to the types that branch needs and forwards the click to a listener or holder.
 * Affected actions include selecting a variety, choosing a machine, toggling a notification,
 * picking a paired device, restoring a saved client name, and collapsing a client row.
 */
package ui.click;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.clientdetails.ChildFragmentHostPlan;
import app.clientdetails.ClientDetailsViewModel;
import app.model.VarietyEntity;
import app.setup.holders.ClientViewHolder;
import app.setup.land.SetupTabLandClientModel;
import app.sync.constants.DeviceViewHolder;
import app.sync.constants.PairingsAdapter;
import app.ui.selection.SelectionListener;
import app.workdetails.WorkDetailsMachineUiModel;
import kotlin.jvm.internal.Intrinsics;
import notifications.NonMachineNotificationViewHolder;
import app.notification.NotificationItem;

/** Click listener shared by several screens; kind selects the handled click. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 4 pick their own branch; any other value runs the default client-collapse
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Callers must pair target and arg with the types the chosen kind casts to, or onClick throws
     * ClassCastException.
     */
    public ClickHandler(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                VarietyViewHolder varietyHolder = (VarietyViewHolder) target;
                VarietyEntity variety = (VarietyEntity) arg;
                // The indicator is checked before the listener runs, so the row shows as selected
                // even if the listener does nothing.
                varietyHolder.getSelectedIndicator().setChecked(true);
                varietyHolder.getClickListener().onItemClick(variety);
                return;
            }
            case 1: {
                SelectionListener selectionListener = (SelectionListener) target;
                WorkDetailsMachineUiModel machineModel = (WorkDetailsMachineUiModel) arg;
                selectionListener.onTextChosen(machineModel.getMachineServerId());
                return;
            }
            case 2: {
                NonMachineNotificationViewHolder notificationHolder = (NonMachineNotificationViewHolder) target;
                NotificationItem notification = (NotificationItem) arg;

                // Expanding is done inline, while collapsing is left to collapse().
                if (notificationHolder.getExpanded()) {
                    notificationHolder.collapse();
                } else {
                    notificationHolder.setExpanded(true);
                    notificationHolder.getExpandButton().setRotationX(180f);
                    notificationHolder.getExpandedSection().setVisibility(View.VISIBLE);
                }
                String id = notification.getId();
                // The state is read again after the toggle, so the listener gets whatever
                // getExpanded reports at that point.
                boolean expanded = notificationHolder.getExpanded();
                notificationHolder.getExpandedListener().onExpandedChanged(id, expanded);
                return;
            }
            case 3: {
                PairingsAdapter.DeviceClickListener deviceClickListener = (PairingsAdapter.DeviceClickListener) target;
                DeviceViewHolder deviceHolder = (DeviceViewHolder) arg;

                String equipmentId = deviceHolder.getDeviceId();
                if (equipmentId == null) {
                    // This call always throws UninitializedPropertyAccessException naming
                    // equipmentId; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("equipmentId");
                    throw null;
                }
                deviceClickListener.onDeviceClick(equipmentId, deviceHolder.isDisplay());
                return;
            }
            case 4: {
                TextInputLayout inputLayout = (TextInputLayout) target;
                ChildFragmentHostPlan host = (ChildFragmentHostPlan) arg;

                TextView editText = inputLayout.getEditText();
                // If the layout has no EditText, the click does nothing.
                if (editText != null) {
                    ClientDetailsViewModel viewModel = host.viewModel;
                    // A missing view model throws instead of leaving the field unchanged.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The saved name replaces whatever the user typed; a null value becomes a null
                    // String.
                    editText.setText((String) viewModel.savedName.getValue());
                }
                return;
            }
            default: {
                SetupTabLandClientModel clientItem = (SetupTabLandClientModel) target;
                ClientViewHolder clientHolder = (ClientViewHolder) arg;

                boolean isCollapsed = clientItem.isCollapsed();
                View collapseIcon = clientHolder.collapseIcon;
                // The icon rotation follows the collapsed state read before the listener is
                // notified.
                if (isCollapsed) {
                    collapseIcon.setRotationX(180f);
                } else {
                    collapseIcon.setRotationX(0f);
                }
                // The listener receives only the client id, after the icon has already been
                // rotated.
                clientHolder.collapseListener.onClientClick(clientItem.getClientId());
                return;
            }
        }
    }
}
