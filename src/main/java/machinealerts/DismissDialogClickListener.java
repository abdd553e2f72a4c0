/*
 * Closes the alert editor bottom sheet when a dialog button is tapped, whichever button it is; the
 * unsaved-changes prompt uses it for its yes button.
 */
package machinealerts;

import android.content.DialogInterface;

import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public final EditAlertsFragment fragment;

    public DismissDialogClickListener(EditAlertsFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        BottomSheetDialogFragment bottomSheet = this.fragment;
        // The tapped builder dialog closes by itself, so only the editor needs an explicit
        // dismiss.
        bottomSheet.dismiss();
    }
}
