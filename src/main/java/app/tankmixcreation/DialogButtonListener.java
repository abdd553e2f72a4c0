/*
 * Dialog button listener that closes the dialog when a button is pressed. It cancels the dialog
 * for kind 0 and dismisses it for any other kind, and it ignores which button was pressed.
 */
package app.tankmixcreation;

import android.content.DialogInterface;

import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;

import app.clientdetails.ChildFragmentHostPlan;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // Selects whether the dialog is cancelled or dismissed.
    public final int kind;

    public DialogButtonListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i2 = LorneTroCreationSummaryFragment.unsetValue;
                // Unlike dismiss, cancel reports the close as a cancellation to the dialog's
                // cancel listener.
                dialogInterface.cancel();
                return;
            default:
                int i3 = ChildFragmentHostPlan.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
