package garremex;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

import runtime.DoubleHolder;

/**
 * Closes the edit sheet, asking first only when the value differs from the one the sheet opened
 * with.
 */
public final class CloseAlertClickListener implements View.OnClickListener {

    public final double originalValue;
    public final DoubleHolder alertValue;
    public final EditAlertsFragment fragment;


    public CloseAlertClickListener(DoubleHolder alertValue, double originalValue, EditAlertsFragment fragment) {
        this.alertValue = alertValue;
        this.originalValue = originalValue;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        DoubleHolder alertValue = this.alertValue;
        EditAlertsFragment dialogFragment = this.fragment;

        // This is an exact comparison of values, so a change that was stepped back to the original
        // closes without asking.
        if (alertValue.value == originalValue) {
            dialogFragment.dismiss();
        } else {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogFragment.requireActivity());
            dialogBuilder.f(R.string.UNSAVED_CHANGES);
            dialogBuilder.b(R.string.UNSAVED_CHANGES_MESSAGE);
            // Confirming dismisses the sheet and discards the edited value; cancelling leaves the
            // sheet open.
            dialogBuilder.e(R.string.CONFIRM_YES, new DismissDialogClickListener(dialogFragment));
            dialogBuilder.c(R.string.cancel, new NoOpDialogClickListener());

            final AlertDialog dialog;
            dialog = dialogBuilder.a();
            dialog.show();
        }
    }
}
