/*
 * Runs when the delete confirmation's positive button is tapped. If an alert id is present and the
 * editor's parent fragment implements CustomAlertCallbacks, it passes the machine id, the stored
 * criteria and the alert id to updateCustomAlert. The editor is dismissed afterwards in every
 * case.
 */
package machinealerts;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

public final class ConfirmDeleteAlertListener implements DialogInterface.OnClickListener {

    public final String alertId;
    public final CustomAlertCriteria criteria;

    public final EditAlertsFragment fragment;
    public final String machineId;


    public ConfirmDeleteAlertListener(String alertId, EditAlertsFragment fragment, String machineId, CustomAlertCriteria customAlertCriteria) {
        this.alertId = alertId;
        this.fragment = fragment;
        this.machineId = machineId;
        this.criteria = customAlertCriteria;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        EditAlertsFragment editAlertsFragment = this.fragment;

        String machineId = this.machineId;
        String alertId = this.alertId;
        // With a null id nothing is sent, but the dismiss below still closes the editor.
        if (alertId != null) {
            Fragment parentFragment = editAlertsFragment.getParentFragment();

            CustomAlertCallbacks customAlertCallbacks;
            // instanceof is false for a null parent, so an editor without a parent skips the
            // callback instead of failing.
            if (parentFragment instanceof CustomAlertCallbacks) {
                customAlertCallbacks = (CustomAlertCallbacks) parentFragment;
            } else {
                customAlertCallbacks = null;
            }
            if (customAlertCallbacks != null) {
                customAlertCallbacks.updateCustomAlert(machineId, criteria, alertId);
            }
        }
        // This runs whether or not a callback received the change, so the editor never stays open
        // after confirming.
        editAlertsFragment.dismiss();
    }
}
