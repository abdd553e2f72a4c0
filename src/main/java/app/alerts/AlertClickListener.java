/*
 * Serves as one click handler for two unrelated actions, chosen by the classId fixed at
 * construction. Id 0 toggles a machine's server id in a work-details adapter's selection list and
 * expands or collapses that row. Any other id steps an alert threshold down on an edit-alerts
 * screen and re-evaluates the plus and minus buttons. The three Object fields are cast separately
 * in each branch, so the caller must pass the types that match the chosen id, or the click throws
 * ClassCastException.
 */
package app.alerts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.workdetails.WorkDetailsMachineUiModel;

import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import machinealerts.AlertThresholds;

public final class AlertClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is the selection toggle, and any other value is the alert
     * decrement.
     */
    public final int classId;
    /**
     * Cast per branch. The owner is the adapter or the fragment, the payload is the row model or
     * the alert key string, and the target is the view holder or the mutable double holding the
     * current alert value.
     */
    public final Object owner;
    public final Object payload;
    public final Object target;

    public AlertClickListener(int classId, Object owner, Object payload, Object target) {
        this.classId = classId;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                WorkDetailsAdapter workDetailsAdapter = (WorkDetailsAdapter) this.owner;
                WorkDetailsMachineUiModel workDetailsMachineUiModel = (WorkDetailsMachineUiModel) this.payload;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                Intrinsics.checkNotNullParameter(workDetailsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(workDetailsMachineUiModel, "$model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The adapter's own list is edited in place, so the selection persists across
                // clicks, and a second click on the same row removes the id again.
                java.util.List<String> list = workDetailsAdapter.getSelectedIds();
                String str = workDetailsMachineUiModel.getMachineServerId();
                if (list.contains(str)) {
                    list.remove(str);
                } else {
                    list.add(str);
                }
                ((EquipmentViewHolder) holder).setExpanded(list.contains(str));
                return;
            default:
                EditAlertsFragment editAlertsFragment = (EditAlertsFragment) this.owner;
                String alertKey = (String) this.payload;
                // The value lives in a Ref, so each click keeps decrementing the same stored
                // number rather than a copy.
                Ref.DoubleRef alertValue = (Ref.DoubleRef) this.target;
                EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
                Intrinsics.checkNotNullParameter(editAlertsFragment, "this$0");
                Intrinsics.checkNotNullParameter(alertValue, "$alertValAsDouble");
                View plusButton = editAlertsFragment.plusButton;
                if (plusButton != null) {
                    // Stepping down always leaves room to step up again, so the plus button is
                    // re-enabled first. A missing plusButton throws
                    // UninitializedPropertyAccessException before any value changes.
                    plusButton.setEnabled(true);
                    if (Intrinsics.areEqual(alertKey, "vehicle-speed")) {
                        double d = alertValue.element;
                        // Speed steps by 0.5 and is shown with its fraction, e.g. 10.0 becomes 9.5
                        // and displays "9.5".
                        double decreased = d - 0.5d;
                        alertValue.element = decreased;
                        TextView textView = editAlertsFragment.alertValueText;
                        if (textView != null) {
                            textView.setText(String.valueOf(decreased));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("alertValueText");
                            throw null;
                        }
                    } else if (Intrinsics.areEqual(alertKey, "equipment-idle-time")) {
                        // Idle time steps by 5 and is shown truncated to an int, e.g. 30.0 becomes
                        // 25.0 and displays "25". Any other key leaves the value unchanged but
                        // still updates the buttons below.
                        double idleTime = alertValue.element - 5.0d;
                        alertValue.element = idleTime;
                        TextView idleTimeText = editAlertsFragment.alertValueText;
                        if (idleTimeText != null) {
                            idleTimeText.setText(String.valueOf((int) idleTime));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("alertValueText");
                            throw null;
                        }
                    }
                    View minusButton = editAlertsFragment.minusButton;
                    if (minusButton != null) {
                        if (editAlertsFragment.viewModel != null) {
                            // Minus stays enabled only while AlertThresholds.isAboveLimit reports
                            // the new value above the key's limit. The viewModel is only checked
                            // for initialisation here, not read.
                            minusButton.setEnabled(AlertThresholds.isAboveLimit(alertValue.element, alertKey));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("minusButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                throw null;
        }
    }
}
