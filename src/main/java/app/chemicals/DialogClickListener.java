/*
 * Serves two dialog button callbacks, chosen by classId. Id 0 re-enables the archive button and
 * the form of a chemical detail screen, then dismisses the dialog. Any other id reports a cancel
 * to the confirmation dialog's listener. The host must be the fragment type that matches its id,
 * or the cast throws ClassCastException.
 */
package app.chemicals;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.wellatec.myoperations.utility.ConfirmationDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final DialogFragment host;

    public DialogClickListener(DialogFragment host, int classId) {
        this.classId = classId;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                ChemicalDetailFragment chemicalDetailFragment = (ChemicalDetailFragment) this.host;
                int none = ChemicalDetailFragment.NONE;
                Intrinsics.checkNotNullParameter(chemicalDetailFragment, "this$0");
                // A missing archive button throws UninitializedPropertyAccessException before the
                // form is touched or the dialog is dismissed.
                View button = chemicalDetailFragment.btnChemicalsArchive;
                if (button != null) {
                    button.setEnabled(true);
                    chemicalDetailFragment.setFormEnabled(true);
                    dialogInterface.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnChemicalsArchive");
                throw null;
            default:
                ConfirmationDialogFragment confirmationDialogFragment = (ConfirmationDialogFragment) this.host;
                int requestCode = ConfirmationDialogFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(confirmationDialogFragment, "this$0");
                // The listener is looked up on the parent fragment first, then on the activity. If
                // neither implements Listener, the click does nothing.
                Object parentFragment = confirmationDialogFragment.getParentFragment();
                if (parentFragment == null) {
                    parentFragment = confirmationDialogFragment.getActivity();
                }
                ConfirmationDialogFragment.Listener listener = parentFragment instanceof ConfirmationDialogFragment.Listener ? (ConfirmationDialogFragment.Listener) parentFragment : null;
                if (listener != null) {
                    // Passes the request code so a single listener can tell several confirmation
                    // dialogs apart.
                    listener.onDialogCancel(confirmationDialogFragment.getRequestCode());
                    return;
                }
                return;
        }
    }
}
