/*
 * Handles a tap on the alert editor's close control. If the shared edited value still equals the
 * value the editor opened with, the editor is dismissed at once. Otherwise an unsaved-changes
 * dialog appears: its yes button closes the editor through DismissDialogClickListener, and its
 * cancel button leaves the editor open.
 */
package machinealerts;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

import kotlin.jvm.internal.Ref;

public final class CloseAlertClickListener implements View.OnClickListener {

    public final double originalValue;
    /**
     * This is the same mutable holder the step listeners write into, so the comparison sees the
     * live edited value rather than a copy.
     */
    public final Ref.DoubleRef alertValue;
    public final EditAlertsFragment fragment;


    public CloseAlertClickListener(Ref.DoubleRef alertValue, double originalValue, EditAlertsFragment fragment) {
        this.alertValue = alertValue;
        this.originalValue = originalValue;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        Ref.DoubleRef alertValue = this.alertValue;
        EditAlertsFragment dialogFragment = this.fragment;

        // The doubles are compared exactly, so an edit that returns to the starting number counts
        // as no change.
        if (alertValue.element == originalValue) {
            dialogFragment.dismiss();
        } else {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogFragment.requireActivity());
            dialogBuilder.setTitle(R.string.UNSAVED_CHANGES);
            dialogBuilder.setMessage(R.string.UNSAVED_CHANGES_MESSAGE);
            dialogBuilder.setPositiveButton(R.string.CONFIRM_YES, new DismissDialogClickListener(dialogFragment));
            dialogBuilder.setNegativeButton(R.string.cancel, new NoOpDialogClickListener());

            final AlertDialog dialog;
            dialog = dialogBuilder.create();
            dialog.show();
        }
    }
}
