/*
 * Dialog button listener whose click performs no action of its own, whichever button was pressed.
 */
package app.tankmixcreation;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = RateValidationErrorDialog.requestCode;
    }
}
