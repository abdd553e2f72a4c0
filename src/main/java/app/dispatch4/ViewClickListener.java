/*
 * Click listener that dispatches on kind to four unrelated actions. Kind 0 passes an
 * unmatched-results filter item to its holder's clear-click listener. Kind 1 forwards a machine
 * and the clicked view to the machine details screen. Kind 2 toggles an alert row between its
 * short and expanded forms and reports the new state. Any other kind resets the farm details form
 * and puts the farm's current name back into the given text field.
 */
package app.dispatch4;

import android.view.View;
import android.widget.TextView;

import app.model.FarmEntity;
import app.model.GroupedNotificationsEntity;
import app.model.MachineEntity;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertItemViewHolder;
import com.google.android.material.textfield.TextInputLayout;

import farmdetails.FarmDetailsFragment;
import farmdetails.FarmDetailsViewModel;
import machinealerts.AlertToggleListener;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The adapter uses kind 0 for the unmatched row's map settings button.
     */
    public ViewClickListener(Object owner, Object payload, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex;
        int i = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;

        switch (i) {
            case 0: {
                AssetFilterViewHolder holder = (AssetFilterViewHolder)owner;
                AssetFilterItem item = (AssetFilterItem)payload;
                ItemActionListener<AssetFilterItem> l = holder.getOnClearClick();
                if (l != null) {
                    l.onItemClick(item);
                }
                return;
            }
            // Kind 1 is the only branch that uses the clicked view.
            case 1:
                ((MachineDetailsFragment)owner).onMachineIconClick((MachineEntity)payload, view);
                return;
            case 2: {
                MachineAlertItemViewHolder machinealertitemviewholder =
                        (MachineAlertItemViewHolder)owner;
                GroupedNotificationsEntity groupednotificationsentity =
                        (GroupedNotificationsEntity)payload;

                // Collapsing shows the one-line text, hides the details and turns the button back
                // to 0 degrees; expanding does the reverse, turning it 180 degrees around the X
                // axis so it appears flipped.
                if (machinealertitemviewholder.expanded) {
                    machinealertitemviewholder.levelOneText.setVisibility(View.VISIBLE);
                    machinealertitemviewholder.expandedContent.setVisibility(View.GONE);
                    machinealertitemviewholder.expandButton.setRotationX(0.0f);
                    machinealertitemviewholder.expanded = false;
                } else {
                    machinealertitemviewholder.levelOneText.setVisibility(View.GONE);
                    machinealertitemviewholder.expandedContent.setVisibility(View.VISIBLE);
                    machinealertitemviewholder.expandButton.setRotationX(180.0f);
                    machinealertitemviewholder.expanded = true;
                }

                // The listener is told the state after the flip, so true means the row is now
                // expanded.
                AlertToggleListener machinedetailsfragment3 = machinealertitemviewholder.expandedListener;
                if(machinedetailsfragment3 != null) {
                    boolean expanded = machinealertitemviewholder.expanded;
                    machinedetailsfragment3.onAlertToggled(groupednotificationsentity.getId(), expanded);
                }

                return;
            }
            default: {
                FarmDetailsFragment farmdetailsfragment = (FarmDetailsFragment)owner;
                TextInputLayout defaultlayout = (TextInputLayout)payload;
                defaultIndex = FarmDetailsFragment.DEFAULT_INDEX;
                FarmDetailsViewModel viewModel = farmdetailsfragment.viewModel;

                // The name is read only after resetFields runs, so the field shows whatever the
                // farm state holds once the reset is done.
                viewModel.resetFields();
                TextView editText = defaultlayout.getEditText();
                if (editText != null) {
                    viewModel = farmdetailsfragment.viewModel;

                    editText.setText(((FarmEntity) viewModel.getFarmState().getValue())
                            .name);
                }
            }
        }
    }
}
