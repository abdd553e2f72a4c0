/*
 * Dispatches one click handler on the kind set at construction, casting owner and items to what
 * each branch expects. Kind 0 cancels the filter sheet: it calls restoreFromBundle on every filter
 * through CleanupConsumer and then dismisses it. Other kinds select a machine, report the
 * equipment detail screen's machine id, open work from a right-now history row, pass a crop to its
 * listener or zoom the map to a notification's field boundary. Kind 1 swaps the expand button icon
 * and copies the selected org ids into the selected tag ids. Any unlisted kind sends a work item's
 * field name and id to onLinkOpened.
 */
package app.filter5;

import android.view.View;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.dispatch4.ItemActionListener;
import app.equipment.details.SetupTabEquipmentDetailsInfoFragment;
import app.globaltags.equipment.GlobalTagsEquipmentFragment;
import app.globaltags.equipment.GlobalTagsEquipmentViewModel;
import app.handlers.TermsEventCallback;
import app.workhistory.MachineProgressViewHolder;
import app.workhistory.WorkHistoryItem;
import app.model.BoundaryEntity;
import app.model.CropTypeData;
import app.notification.home.MachineNotificationViewHolder;
import app.notifications.MachineNotification;
import app.notifications.NotificationBase;
import setup.equipment.MachineViewHolder;
import setup.equipment.MachinesAdapter;
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel;
import app.workitems.DocListItem;
import worklist2.WorkItemViewHolder;

import java.util.List;
import java.util.Set;

public final class ButtonClickListener
implements View.OnClickListener {
    /**
     * Chooses the onClick branch; any value outside 0 to 6 runs the default branch.
     */
    public final int kind;
    /**
     * Argument roles differ by kind: for kinds 2, 4 and 6 the view holder arrives in items, and
     * the listener, notification or history item arrives in owner.
     */
    public final Object owner;
    public final Object items;

    public ButtonClickListener(Object owner, Object items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object items = this.items;
        Object owner = this.owner;
        switch (kind) {
            default: {
                WorkItemViewHolder workItemViewHolder = (WorkItemViewHolder) owner;
                DocListItem.WorkItem workItem = (DocListItem.WorkItem) items;
                String operationId = workItem.getFieldOperation().getId();
                String fieldId = workItem.field.id;
                workItemViewHolder.navigationListener.onLinkOpened(workItem.field.name, fieldId);
                return;
            }
            case 6: {
                MachineViewHolder machineViewHolder = (MachineViewHolder) items;
                MachinesAdapter.Listener listener = (MachinesAdapter.Listener) owner;
                // The id is read from the holder at click time, so a rebound holder reports the
                // machine it currently shows.
                String machineId = machineViewHolder.machineId;
                listener.onMachineSelected(machineId);
                return;
            }
            case 5: {
                TermsEventCallback navigationListener = (TermsEventCallback) owner;
                SetupTabEquipmentDetailsInfoFragment fragment = (SetupTabEquipmentDetailsInfoFragment) items;
                SetupTabEquipmentDetailsSharedViewModel setupTabEquipmentDetailsSharedViewModel = fragment.setupTabEquipmentViewModel;
                // Sends the current value of machineIdState; if that LiveData holds no value yet,
                // onMessage receives null.
                navigationListener.onMessage((String) setupTabEquipmentDetailsSharedViewModel.machineIdState.getValue());
                return;
            }
            case 4: {
                WorkHistoryItem.RightNowItem itemData = (WorkHistoryItem.RightNowItem) owner;
                MachineProgressViewHolder holder = (MachineProgressViewHolder) items;
                FieldOperationLiteWorkHistoryModel model = itemData.getOperation();
                String fieldServerId = model.getFieldServerId();
                // Same guard as the expanded history row: operations without a field server id are
                // not opened.
                if (fieldServerId != null) {
                    String fieldOperationId = model.getFieldOperationId();
                    holder.buttonsClickedListener.openWork(fieldOperationId, null);
                }
                return;
            }
            case 3: {
                ItemActionListener cropClickListener = (ItemActionListener) owner;
                CropTypeData item = (CropTypeData) items;
                cropClickListener.onItemClick(item);
                return;
            }
            case 2: {
                NotificationBase notification = (NotificationBase) owner;
                MachineNotificationViewHolder holder = (MachineNotificationViewHolder) items;
                BoundaryEntity activeBoundary = ((MachineNotification) notification).getField().getActiveBoundary();
                // Zooms only when the field has an active boundary and that boundary has an
                // extent; otherwise the click does nothing.
                if (activeBoundary != null) {
                    Extent extent = activeBoundary.extent;
                    if (extent != null) {
                        holder.zoomListener.zoomToExtent(extent);
                    }
                }
                return;
            }
            case 1: {
                ExtendedFloatingActionButton expandButton = (ExtendedFloatingActionButton) owner;
                GlobalTagsEquipmentFragment fragment = (GlobalTagsEquipmentFragment) items;
                // Puts the close icon in the left drawable slot; the zeros leave the top, right
                // and bottom slots empty.
                expandButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_grey, 0, 0, 0);
                GlobalTagsEquipmentViewModel viewModel = fragment.viewModel;
                // Kotlin's toSet builds a new Set from the org id list, which must be non-null, so
                // later changes to that list do not reach the tag selection.
                Set selectedIds = kotlin.collections.CollectionsKt.toSet((Iterable) viewModel.selectedOrgIds.getValue());
                viewModel.selectedTagIds.setValue(selectedIds);
                return;
            }
            // Case 0 drops out of the switch into the cancel code below.
            case 0:
        }
        FilterFragment filterFragment = (FilterFragment) owner;
        List filters = (List) items;
        // Calls restoreFromBundle on each filter before dismissing, where the apply path sets
        // stateRestored instead.
        filters.forEach(new CleanupConsumer());
        filterFragment.dismiss();
    }
}
