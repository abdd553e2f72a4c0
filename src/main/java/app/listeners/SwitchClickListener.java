/*
 * Closes or keeps a dialog depending on kind: 0 takes no action, 1 cancels the dialog, and any
 * other value dismisses it.
 */
package app.listeners;

import android.content.DialogInterface;

import fielddetails.FieldDetailsFragment2;

import operationdetails2.WorkDetailsFragment;

public final class SwitchClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public SwitchClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {

            case 0:
                int defaultCode = FailedCountDialogFragment.defaultCode;
                break;

            case 1:
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                // cancel, unlike dismiss, also notifies the dialog's cancel listener before
                // dismissing it.
                dialogInterface.cancel();
                break;

            default:
                int initialValue = FieldDetailsFragment2.INITIAL_VALUE;
                dialogInterface.dismiss();
                break;
        }
    }
}
