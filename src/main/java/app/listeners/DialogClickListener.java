/*
 * Routes a dialog button click to one of three actions selected by kind: notifying a dismiss
 * listener, passing the click to a NorsaVoFragment, or making a fertilizer available again. The
 * fertilizer path reads the entity from the form, clears its archived flag and sends it to the
 * chemical repository through the fragment's view model. It then observes the returned LiveData
 * with the fragment as lifecycle owner, so the result handler only runs while the fragment is
 * started and is removed when it is destroyed. Only the fertilizer branch dismisses the dialog
 * itself.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import com.wellatec.myoperations.data_editing.EditingSummaryDialogFragment;
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;

import app.archive.ui.FertilizerDetailFragment;

import app.setuptab.fertilizer.SetupTabProductsFertilizerDetailViewModel;

import app.model.ChemicalEntity;

import app.plan.RefreshObserver;

/**
 * Kind 0 expects a DismissListener, which may be null. Kind 1 expects a NorsaVoFragment, and
 * any other kind a FertilizerDetailFragment.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector for onClick; the class comment lists the target type each value requires.
     */
    public final int kind;
    /**
     * Kept as Object so one class can serve three dialogs; each branch casts it to the type it
     * needs.
     */
    public final Object target;

    public DialogClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EditingSummaryDialogFragment.DismissListener dismissListener = (EditingSummaryDialogFragment.DismissListener) target;
                // A null listener is accepted and the click is then ignored; this branch never
                // calls dismiss.
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                    return;
                }
                return;

            case 1:
                // The dialog and the button index are passed through unchanged, and this class
                // does nothing else for this kind.
                NorsaVoFragment.onArchiveConfirmed((NorsaVoFragment) target, dialogInterface, i);
                return;

            default:
                FertilizerDetailFragment fertilizerDetailFragment = (FertilizerDetailFragment) target;
                int zeroValue = FertilizerDetailFragment.ZERO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fertilizerDetailFragment, "this$0");
                // When this is null, no update is sent, but the dialog is still dismissed below.
                ChemicalEntity readFertilizerFromForm = fertilizerDetailFragment.readFertilizerFromForm();
                if (readFertilizerFromForm != null) {
                    // The entity is saved with archived set to false, which is the only field
                    // changed here before the update.
                    readFertilizerFromForm.setArchived(false);
                    SetupTabProductsFertilizerDetailViewModel setupTabProductsFertilizerDetailViewModel = fertilizerDetailFragment.productsFertilizerDetailViewModel;
                    if (setupTabProductsFertilizerDetailViewModel != null) {
                        LiveData result = setupTabProductsFertilizerDetailViewModel.chemicalRepository.updateChemical(readFertilizerFromForm);
                        FertilizerDetailFragment.MakeAvailableResultHandler makeAvailableResultHandler = new FertilizerDetailFragment.MakeAvailableResultHandler(fertilizerDetailFragment);
                        // 14 is passed as RefreshObserver's selector together with the handler
                        // that receives the update result.
                        result.observe(fertilizerDetailFragment, new RefreshObserver(14, makeAvailableResultHandler));
                    } else {
                        // Reached when the fragment's view model was never assigned; the click
                        // then throws and the dialog is not dismissed.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("productsFertilizerDetailViewModel");
                        throw null;
                    }
                }
                // Runs whether or not the form produced an entity, and before the update result
                // arrives.
                dialogInterface.dismiss();
                return;
        }
    }
}
