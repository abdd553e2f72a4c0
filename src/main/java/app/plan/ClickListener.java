/*
 * Serves three unrelated click handlers behind one View.OnClickListener, chosen by kind. It
 * toggles details of a ZalmeLorHolder item, runs one of two callbacks on a FieldRateViewHolder
 * depending on whether a prescription is assigned, or shows a progress spinner on a MaterialButton
 * and starts the add-and-sync farms job. The cast types of target, payload and extra change with
 * kind, so the constructor arguments must match the branch kind selects, or onClick throws
 * ClassCastException.
 */
package app.plan;

import android.view.View;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;
import com.google.android.material.button.MaterialButton;

import java.util.Set;

import androidx.lifecycle.ViewModelKt;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.fields.rates.FieldRateViewHolder;
import setuptab.landfields.AddAndSyncFarmsJob;
import setuptab.landfields.AddFarmFragment;
import setuptab.landfields.AddFarmViewModel;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 and 1 have their own branches; every other value, negative included, runs the farm-sync
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ClickListener(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ZalmeLorHolder zalmeLorHolder = (ZalmeLorHolder) this.target;
                ZalmeLorListObject zalmeLorListObject = (ZalmeLorListObject) this.payload;
                Set set = (Set) this.extra;
                Intrinsics.checkNotNullParameter(zalmeLorHolder, "this$0");
                Intrinsics.checkNotNullParameter(zalmeLorListObject, "$listObject");
                Intrinsics.checkNotNullParameter(set, "$selectedSet");
                zalmeLorHolder.toggleDetails(zalmeLorListObject, set);
                return;
            case 1:
                FieldRateViewHolder fieldRateViewHolder = (FieldRateViewHolder) this.target;
                Function0 onAssigned = (Function0) this.payload;
                Function0 onUnassigned = (Function0) this.extra;
                int initialIndex = FieldRateViewHolder.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fieldRateViewHolder, "this$0");
                // Only one of the two callbacks runs per click, and a null callback makes the
                // click do nothing in that state.
                if (fieldRateViewHolder.getPrescriptionAssigned()) {
                    if (onAssigned != null) {
                        onAssigned.invoke();
                    }
                    return;
                }
                if (onUnassigned != null) {
                    onUnassigned.invoke();
                    return;
                }
                return;
            default:
                MaterialButton materialButton = (MaterialButton) this.target;
                View payloadView = (View) this.payload;
                AddFarmFragment addFarmFragment = (AddFarmFragment) this.extra;
                int noValue = AddFarmFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(addFarmFragment, "this$0");
                // The spinner drawable is built from the payload view's context and replaces the
                // button icon before the job starts; nothing in this branch restores the old icon.
                materialButton.setIcon(IndeterminateDrawable.createCircularDrawable(payloadView.getContext(), new CircularProgressIndicatorSpec(payloadView.getContext(), null, 0, R.style.Widget_MaterialComponents_CircularProgressIndicator)));
                AddFarmViewModel addFarmViewModel = addFarmFragment.viewModel;
                if (addFarmViewModel != null) {
                    // The job runs in the view model's scope, so it is cancelled when the view
                    // model is cleared. It runs on the io dispatcher from its dispatcher provider,
                    // and onClick returns at once.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(addFarmViewModel), addFarmViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, (scope, continuation) -> new AddAndSyncFarmsJob(addFarmViewModel).invoke(continuation));
                    return;
                } else {
                    // A lateinit viewModel that was never set raises
                    // UninitializedPropertyAccessException, so the throw null after it is
                    // unreachable.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
