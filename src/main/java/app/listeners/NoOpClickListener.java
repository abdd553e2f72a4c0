package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog button listener that takes no action.
 */

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The listener neither dismisses nor cancels the dialog itself.
        int defaultCode = FailedCountDialogFragment.defaultCode;
    }
}
