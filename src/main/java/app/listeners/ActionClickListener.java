/*
 * Handles a dialog button click in one of two ways, chosen by kind. Kind 0 treats the held
 * fragment as a delete-confirmation dialog and forwards the confirmation to its callback. Any
 * other kind treats it as the farm details fragment and toggles the farm's archive state through
 * the activity-scoped view model. In both branches the dialog is dismissed only after the action
 * call returns. A missing callback or view model throws an uninitialized-property exception
 * instead of dismissing.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import farmdetails.FarmDetailsFragment;
import farmdetails.FarmDetailsViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.model.FarmEntity;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for delete confirmation, any other value for the farm
     * archive toggle.
     */
    public final int kind;
    /**
     * Held as a plain Fragment and cast only in onClick, so a runtime type that does not match
     * kind fails with ClassCastException at click time, not at construction.
     */
    public final Fragment fragment;

    public ActionClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                DeleteConfirmationDialogFragment deleteDialog = (DeleteConfirmationDialogFragment) fragment;
                int unusedStyle = DeleteConfirmationDialogFragment.unusedStyle;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
                // The callback must have been assigned before the button can be clicked; if it is
                // null the else branch throws instead.
                DeleteConfirmationDialogListener deleteConfirmationDialogListener = deleteDialog.getCallback();
                if (deleteConfirmationDialogListener != null) {
                    deleteConfirmationDialogListener.onDeleteConfirmed();
                    // Dismissal comes after the callback, so if onDeleteConfirmed throws, the
                    // dialog stays open.
                    dialogInterface.dismiss();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
            default:
                FarmDetailsFragment farmDialog = (FarmDetailsFragment) fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(farmDialog, "this$0");
                // The provider is scoped to the host activity, so this returns the same
                // FarmDetailsViewModel instance that other fragments of that activity get for this
                // class.
                FarmDetailsViewModel farmDetailsViewModel = new androidx.lifecycle.ViewModelProvider(farmDialog.requireActivity()).get(FarmDetailsViewModel.class);
                if (farmDetailsViewModel != null) {
                    MutableStateFlow farmState = farmDetailsViewModel.getFarmState();
                    String name = ((FarmEntity) farmState.getValue()).name;
                    String clientId = ((FarmEntity) farmState.getValue()).clientId;
                    boolean toggledArchived = !((FarmEntity) farmState.getValue()).isArchived();
                    // requireView throws IllegalStateException if the fragment has no view when
                    // the button is clicked.
                    farmDetailsViewModel.toggleArchive(farmDialog.requireView());
                    dialogInterface.dismiss();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
