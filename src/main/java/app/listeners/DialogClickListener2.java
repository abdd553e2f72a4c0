/*
 * Sends a dialog button click to one of three handlers chosen by kind, and owner holds the object
 * that handler casts to. Kind 0 notifies an optional dismiss listener. Kind 1 re-enables the
 * chemical archive button, archives and closes the dialog. Any other kind reports the
 * confirmation's request key to the parent fragment, or else the hosting activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.chemicals.ChemicalDetailFragment;

import com.wellatec.myoperations.data_editing.EditingSummaryDialogFragment;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener2(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind fixes both the handler and the type owner must have, and a mismatch throws
        // ClassCastException. Any value other than 0 or 1, negatives included, goes to the
        // confirmation branch.
        switch (this.kind) {
            case 0: {
                EditingSummaryDialogFragment.DismissListener dismissListener = (EditingSummaryDialogFragment.DismissListener) this.owner;
                int num = EditingSummaryDialogFragment.STABLE;
                // Here a null owner makes the click do nothing; the other two branches stop on a
                // null owner through the Intrinsics check.
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
                return;
            }
            case 1: {
                ChemicalDetailFragment chemicalDetailFragment = (ChemicalDetailFragment) this.owner;
                int num = ChemicalDetailFragment.STABLE;
                Intrinsics.checkNotNullParameter(chemicalDetailFragment, "this$0");
                View view = chemicalDetailFragment.btnChemicalsArchive;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnChemicalsArchive");
                    throw null;
                }
                // The button is enabled again before updateArchive(true) runs, and the dialog is
                // dismissed explicitly afterwards.
                view.setEnabled(true);
                chemicalDetailFragment.updateArchive(true);
                dialogInterface.dismiss();
                return;
            }
            default: {
                ConfirmationDialogFragment confirmationDialogFragment = (ConfirmationDialogFragment) this.owner;
                int num = ConfirmationDialogFragment.STABLE;
                Intrinsics.checkNotNullParameter(confirmationDialogFragment, "this$0");
                // The listener is the parent fragment, or the activity when there is none
                Object parent = confirmationDialogFragment.getParentFragment();
                if (parent == null) {
                    parent = confirmationDialogFragment.getActivity();
                }
                ConfirmationDialogFragment.Listener listener = null;
                // If neither the parent fragment nor the activity implements Listener, or the
                // fragment has no activity, the confirmation is dropped without notice.
                if (parent instanceof ConfirmationDialogFragment.Listener) {
                    listener = (ConfirmationDialogFragment.Listener) parent;
                }
                if (listener != null) {
                    listener.onConfirmed(confirmationDialogFragment.requestKey);
                }
                return;
            }
        }
    }
}
