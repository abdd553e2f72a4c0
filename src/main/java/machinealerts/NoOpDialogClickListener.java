/*
 * Dialog button listener that does nothing itself; the unsaved-changes prompt uses it for cancel,
 * so that tap only closes the prompt and leaves the editor open.
 */
package machinealerts;

import android.content.DialogInterface;

import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
    }
}
