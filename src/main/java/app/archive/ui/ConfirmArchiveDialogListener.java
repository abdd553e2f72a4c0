/*
 * Runs the confirm action of an archive dialog shown from one of three detail bottom sheets,
 * selected by type. For fertilizer details it marks the product read from the form as archived,
 * saves it through the repository and watches the save result. For the other two sheets it
 * re-enables the archive controls, and for one of them it marks the sheet as unsaved. Each branch
 * ends by dismissing the dialog, and the which argument is ignored.
 */
package app.archive.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import app.model.ChemicalEntity;
import app.plan.ReloadObserver;
import app.setup.variety2.VarietyDetailFragment;
import app.setuptab.fertilizer.SetupTabProductsFertilizerDetailViewModel;
import app.lornetro.LorneTroDetailViewModel;
import app.ui2.DismissibleBottomSheet;
import setup.lornetro.LorneTroDetailFragment;

public final class ConfirmArchiveDialogListener implements DialogInterface.OnClickListener {
    // 0: fertilizer detail, 1: tank mix detail, otherwise variety detail.
    public final int type;
    /**
     * Must be the detail fragment that matches type, or the cast in onClick throws
     * ClassCastException.
     */
    public final DismissibleBottomSheet sheet;

    public ConfirmArchiveDialogListener(DismissibleBottomSheet dismissibleBottomSheet, int type) {
        this.type = type;
        this.sheet = dismissibleBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                FertilizerDetailFragment fertilizerDetailFragment = (FertilizerDetailFragment) this.sheet;
                int zeroValue = FertilizerDetailFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(fertilizerDetailFragment, "this$0");
                ChemicalEntity readFertilizerFromForm = fertilizerDetailFragment.readFertilizerFromForm();
                // If the form yields no fertilizer, nothing is saved, yet the dialog is still
                // dismissed below.
                if (readFertilizerFromForm != null) {
                    readFertilizerFromForm.setArchived(true);
                    SetupTabProductsFertilizerDetailViewModel setupTabProductsFertilizerDetailViewModel = fertilizerDetailFragment.viewModel;
                    if (setupTabProductsFertilizerDetailViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productsFertilizerDetailViewModel");
                        throw null;
                    }
                    // The update returns a LiveData that is observed with the fragment as
                    // lifecycle owner. The result handler therefore runs only while the fragment
                    // is at least started and is removed when the fragment is destroyed.
                    LiveData archiveResult = setupTabProductsFertilizerDetailViewModel.chemicalRepository.update(readFertilizerFromForm);
                    FertilizerDetailFragment.ArchiveResultHandler archiveResultHandler = new FertilizerDetailFragment.ArchiveResultHandler(fertilizerDetailFragment);
                    archiveResult.observe(fertilizerDetailFragment, new ReloadObserver(12, archiveResultHandler));
                }
                dialogInterface.dismiss();
                return;
            case 1:
                LorneTroDetailFragment lorneTroDetailFragment = (LorneTroDetailFragment) this.sheet;
                int noResult = LorneTroDetailFragment.NO_RESULT;
                Intrinsics.checkNotNullParameter(lorneTroDetailFragment, "this$0");
                View view = lorneTroDetailFragment.archiveButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnArchiveLorneTro");
                    throw null;
                }
                // Turns the archive button back on. The false value posted next reaches observers
                // of isSavedLiveData later on the main thread, not at once.
                view.setEnabled(true);
                LorneTroDetailViewModel lorneTroDetailViewModel = lorneTroDetailFragment.viewModel;
                if (lorneTroDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productsLorneTroDetailViewModel");
                    throw null;
                }
                lorneTroDetailViewModel.isSavedLiveData.postValue(Boolean.FALSE);
                dialogInterface.dismiss();
                return;
            default:
                VarietyDetailFragment varietyDetailFragment = (VarietyDetailFragment) this.sheet;
                int defaultCode = VarietyDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(varietyDetailFragment, "this$0");
                View archiveView = varietyDetailFragment.btnVarietyArchive;
                if (archiveView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVarietyArchive");
                    throw null;
                }
                // Both the archive button and the form inputs are turned back on before the dialog
                // closes.
                archiveView.setEnabled(true);
                varietyDetailFragment.setInputsEnabled(true);
                dialogInterface.dismiss();
                return;
        }
    }
}
