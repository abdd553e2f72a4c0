/*
 * Shows a delete confirmation for one alert when its delete control is tapped. The title depends
 * on the alert type. The positive button hands the alert id, machine id and criteria to
 * ConfirmDeleteAlertListener, which notifies the parent and closes the editor. A neutral settings
 * button and a cancel button are also offered.
 */
package machinealerts;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

import app.handlers.AlertDismissListener;
import app.handlers.DialogConfirmListener;

public final class DeleteAlertClickListener implements View.OnClickListener {

    public final CustomAlertCriteria criteria;
    public final EditAlertsFragment fragment;
    public final String machineId;
    public final String alertType;
    public final String alertId;


    public DeleteAlertClickListener(EditAlertsFragment fragment, String type, String id, String machineId, CustomAlertCriteria alertCriteria) {
        this.fragment = fragment;
        this.alertType = type;
        this.alertId = id;
        this.machineId = machineId;
        this.criteria = alertCriteria;
    }

    @Override
    public final void onClick(View view) {
        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        EditAlertsFragment editAlertsFragment = this.fragment;

        String machineId = this.machineId;

        AlertDialog.Builder builder = new AlertDialog.Builder(editAlertsFragment.requireActivity());


        // Only these two type strings set a title; for any other type the dialog shows no title,
        // only the message.
        if ("vehicle-speed".equals(this.alertType)) {
            builder.setTitle(R.string.DELETE_SPEED_ALERT_PROMPT);
        } else if ("equipment-idle-time".equals(this.alertType)) {
            builder.setTitle(R.string.DELETE_IDLE_ALERT_PROMPT);
        }
        builder.setMessage(R.string.DELETING_ALERT_DETAILS);
        // A new listener is built on each tap, so it captures the field values as they are now.
        builder.setPositiveButton(R.string.delete, new ConfirmDeleteAlertListener(this.alertId, editAlertsFragment, machineId, criteria));
        builder.setNeutralButton(R.string.ALERT_SETTINGS, new DialogConfirmListener(editAlertsFragment, 1));
        builder.setNegativeButton(R.string.cancel, new AlertDismissListener(1));
        AlertDialog dialog = builder.create();
        dialog.show();

        // An AlertDialog's buttons exist only after show() has run, so the recolouring has to come
        // after it; red marks the destructive delete action.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
    }
}
