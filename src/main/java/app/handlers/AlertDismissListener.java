/*
 * Dialog click handler whose branch comes from the action code fixed at construction rather than
 * from the clicked button, whose index it ignores; code 0 takes the first branch and every other
 * value takes the default one.
 */
package app.handlers;

import android.content.DialogInterface;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

public final class AlertDismissListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor, so a given instance always takes the same branch.
     */
    public final int action;

    public AlertDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither button does anything beyond reading static state; the dialog closes by itself.
        switch (action) {
            case 0:
                int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
                break;
            default:
                EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        }
    }
}
