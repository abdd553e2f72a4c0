/*
 * Shared positive-button handler for several confirmation dialogs. The action code given at
 * construction picks a branch, and the target is cast to the screen type that branch expects, so a
 * mismatched pair fails with ClassCastException. Three branches change an archived flag and hand
 * the record to a view model to save. Two of those save through LiveData that is observed with the
 * fragment as lifecycle owner. Kotlin lateinit-style checks throw when a field the branch needs
 * was never set.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.archive.ui.FertilizerDetailFragment;
import app.clientdetails.ChildFragmentHostPlan;
import app.clientdetails.ClientDetailsViewModel;
import app.clientdetails.SaveClientAction;
import app.model.LorneTroEntity;
import app.model.LorneTroWithChemicals;
import app.model.VarietyEntity;
import app.plan.SyncObserver;
import setup.lornetro.LorneTroDetailFragment;
import setup.lornetro.UnarchiveResultHandler;
import app.setup.variety.VarietyDetailViewModel;
import app.setup.variety2.VarietyDetailFragment;
import app.setup.variety2.VarietyDetailFragment.MakeAvailableResultCallback;
import app.lornetro.LorneTroDetailViewModel;
import app.viewmodel.mapping.LiveDataObserver;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.data_editing.EditingSummaryDialogFragment;
import com.wellatec.myoperations.data_editing.PendingEditsDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Cast separately in each branch of onClick; its runtime type must match what the branch for
     * the action code expects.
     */
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            // Case 0: the target must be a MainActivity, and confirmation is delegated to its
            // dialogHandler with the activity passed back in.
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.dialogHandler.onConfirm(activity);
                break;
            case 1:
                EditingSummaryDialogFragment.DismissListener listener = (EditingSummaryDialogFragment.DismissListener) target;
                int pendingCount = PendingEditsDialogFragment.DEFAULT_PENDING_COUNT;
                // A null target is tolerated here; the click then does nothing beyond the dialog's
                // own closing.
                if (listener != null) {
                    listener.onDismissed();
                }
                break;
            case 2:
                ChildFragmentHostPlan hostPlan = (ChildFragmentHostPlan) target;
                int requestCode = ChildFragmentHostPlan.DEFAULT_INDEX;
                // Throws if the target is null, before any of its fields are read.
                Intrinsics.checkNotNullParameter(hostPlan, "this$0");
                ClientDetailsViewModel clientDetailsViewModel = hostPlan.viewModel;
                if (clientDetailsViewModel != null) {
                    String str = (String) clientDetailsViewModel.savedName.getValue();
                    // The saved state is the opposite of the current one.
                    boolean newArchivedState = !(Boolean) clientDetailsViewModel.isArchived().getValue();
                    // The name and the new state are read on the calling thread before the launch,
                    // so later LiveData changes do not affect this save; launch returns at once on
                    // the IO dispatcher, so the dialog is dismissed before the save completes.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(clientDetailsViewModel), clientDetailsViewModel.getDispatcherProvider().io(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SaveClientAction(clientDetailsViewModel, str, newArchivedState).invoke(continuation));
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the following
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                dialog.dismiss();
                break;
            case 3:
                // Case 3 saves nothing: it only re-enables the archive button and the form, then
                // closes the dialog.
                FertilizerDetailFragment fertilizerFragment = (FertilizerDetailFragment) target;
                int zeroValue = FertilizerDetailFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(fertilizerFragment, "this$0");
                View view = fertilizerFragment.btnFertilizerArchive;
                if (view != null) {
                    view.setEnabled(true);
                    fertilizerFragment.setFormEnabled(true);
                    dialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnFertilizerArchive");
                    throw null;
                }
                break;
            case 4:
                LorneTroDetailFragment lorneTroFragment = (LorneTroDetailFragment) target;
                int noResult = LorneTroDetailFragment.NO_RESULT;
                Intrinsics.checkNotNullParameter(lorneTroFragment, "this$0");
                LorneTroWithChemicals val = lorneTroFragment.lorneTroDetail;
                // When lorneTroDetail is null, nothing is saved but the dialog is still dismissed.
                if (val != null) {
                    // The entity from getLorneTro is marked unarchived and saved together with the
                    // components and carrier of the same record.
                    LorneTroEntity lorneTro = val.getLorneTro();
                    lorneTro.archived = false;
                    LorneTroDetailViewModel productsLorneTroDetailViewModel = lorneTroFragment.productsLorneTroDetailViewModel;
                    if (productsLorneTroDetailViewModel != null) {
                        LiveData liveData = productsLorneTroDetailViewModel.saveLorneTro(lorneTro, val.getComponents(), val.getCarrier());
                        UnarchiveResultHandler unarchiveResultHandler = new UnarchiveResultHandler(lorneTroFragment);
                        // Observing with the fragment as owner means UnarchiveResultHandler only
                        // gets results while that fragment's lifecycle is active.
                        liveData.observe(lorneTroFragment, unarchiveResultHandler);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productsLorneTroDetailViewModel");
                        throw null;
                    }
                }
                dialog.dismiss();
                break;
            default:
                // Every action code outside 0 to 4 lands here, so the target must then be a
                // VarietyDetailFragment.
                VarietyDetailFragment varietyFragment = (VarietyDetailFragment) target;
                int defaultCode = VarietyDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(varietyFragment, "this$0");
                // Unlike case 4, a missing selectedVariety throws instead of just closing the
                // dialog.
                VarietyEntity selectedVariety = varietyFragment.selectedVariety;
                if (selectedVariety != null) {
                    selectedVariety.setArchived(false);
                    VarietyDetailViewModel varietyDetailViewModel = varietyFragment.viewModel;
                    if (varietyDetailViewModel != null) {
                        // The entity handed to the view model is the one built by
                        // collectVarietyFromInputs, called after selectedVariety's archived flag
                        // is cleared.
                        VarietyEntity varietyEntityCollectVarietyFromInputs = varietyFragment.collectVarietyFromInputs();
                        MutableLiveData liveData2 = varietyDetailViewModel.makeVarietyAvailable(varietyEntityCollectVarietyFromInputs);
                        MakeAvailableResultCallback makeAvailableResultCallback = new MakeAvailableResultCallback(varietyFragment);
                        // The result callback is wrapped in a SyncObserver with code 16 before it
                        // is observed on the fragment's lifecycle.
                        liveData2.observe(varietyFragment, new SyncObserver(16, makeAvailableResultCallback));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("varietyDetailViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedVariety");
                    throw null;
                }
                dialog.dismiss();
        }
    }
}
