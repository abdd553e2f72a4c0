/*
 * Handles dialog button clicks for four screens: type picks the branch, and target is cast to the
 * class that branch expects. Type 0 makes MainActivity forget its last refresh time and then calls
 * syncHelper.refresh. Type 1 has the parent of EditAlertsFragment reload before the fragment is
 * dismissed. Type 2 on LorneTroDetailFragment and every other type on VarietyDetailFragment turn
 * the archive controls back on and close the dialog. The which argument is ignored.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;

import app.setup.variety2.VarietyDetailFragment;
import app.lornetro.LorneTroDetailViewModel;
import kotlin.jvm.internal.Intrinsics;
import machinealerts.CustomAlertCallbacks;
import setup.lornetro.LorneTroDetailFragment;

import org.joda.time.DateTime;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogConfirmListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onClick(DialogInterface dialog, int which) {

        CustomAlertCallbacks callbacks;
        int type = this.type;
        Object target = this.target;

        switch (type) {

            // lastRefreshTime is reset to the epoch before the refresh is requested, so any later
            // comparison against it sees the oldest possible time.
            case 0: {
                MainActivity activity = (MainActivity)target;
                int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
                activity.getClass();
                activity.lastRefreshTime = new DateTime(0L);
                activity.syncHelper.refresh(null, activity);
                return;
            }

            case 1: {
                EditAlertsFragment fragment = (EditAlertsFragment)target;
                EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                Fragment parentFragment = fragment.getParentFragment();
                // The parent is told to reload only when it implements CustomAlertCallbacks;
                // otherwise the fragment is just dismissed.
                if (parentFragment instanceof CustomAlertCallbacks) {
                    callbacks = (CustomAlertCallbacks)parentFragment;
                } else {
                    callbacks = null;
                }

                if (callbacks != null) {
                    callbacks.reload();
                }
                fragment.dismiss();
                return;
            }

            // Each lateinit field throws UninitializedPropertyAccessException when unset. The
            // button is re-enabled before the view model is checked, so a missing view model still
            // leaves the button enabled.
            case 2: {
                LorneTroDetailFragment fragment2 = (LorneTroDetailFragment)target;
                int noResult = LorneTroDetailFragment.NO_RESULT;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                View archiveButton = fragment2.btnArchiveLorneTro;
                if (archiveButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnArchiveLorneTro");
                    throw null;
                }
                archiveButton.setEnabled(true);
                LorneTroDetailViewModel viewModel = fragment2.productsLorneTroDetailViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productsLorneTroDetailViewModel");
                    throw null;
                }
                // postValue delivers false on the main thread later, so observers see it after
                // this handler has returned.
                viewModel.isSavedLiveData.postValue(Boolean.FALSE);
                dialog.dismiss();
                return;
            }

            // Default covers type 3 and above: it re-enables the archive button and the inputs on
            // the variety screen, then closes the dialog.
            default: {
                VarietyDetailFragment fragment3 = (VarietyDetailFragment)target;
                int defaultCode = VarietyDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                View btnVarietyArchive = fragment3.btnVarietyArchive;
                if (btnVarietyArchive == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVarietyArchive");
                    throw null;
                }
                btnVarietyArchive.setEnabled(true);
                fragment3.setInputsEnabled(true);
                dialog.dismiss();
                return;
            }

        }
    }
}
