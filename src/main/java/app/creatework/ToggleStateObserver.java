/*
 * Derives UI state into a RateEntryViewModel's MediatorLiveData from the view model's own fields,
 * ignoring the observed value. Kind 0 publishes whether a field or a work type has been chosen.
 * Any other kind publishes a RateFieldState that depends on whether the work is HARVEST and, if
 * so, on the equipment type.
 */
package app.creatework;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import machine.status.WorkType;

public final class ToggleStateObserver implements Observer {
    public final int kind;
    public final MediatorLiveData target;
    public final RateEntryViewModel owner;

    public ToggleStateObserver(MediatorLiveData liveData, RateEntryViewModel rateEntryViewModel, int kind) {
        this.kind = kind;
        this.target = liveData;
        this.owner = rateEntryViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Starts true. Kind 0 clears it only when both selections are null, and the default branch
        // relies on it still being true inside the equality test below.
        boolean result = true;
        RateEntryViewModel rateEntryViewModel = this.owner;
        MutableLiveData liveData = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                Intrinsics.checkNotNullParameter(rateEntryViewModel, "this$0");
                if (rateEntryViewModel.selectedField.getValue() == null && rateEntryViewModel.workTypeLive.getValue() == null) {
                    result = false;
                }
                liveData.setValue(Boolean.valueOf(result));
                return;
            default:
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                Intrinsics.checkNotNullParameter(rateEntryViewModel, "this$0");
                if (rateEntryViewModel.workType != WorkType.HARVEST) {
                    // Non-harvest work gets 8 for both int arguments, with pendingProduct carried
                    // through unchanged.
                    liveData.setValue(new RateEntryViewModel.RateFieldState(8, 8, rateEntryViewModel.pendingProduct));
                    return;
                }
                // areEqual accepts a null equipment type, which matches neither string and so
                // yields RateFieldState(0, 8, ...). "combine" or "spfhharvester" yield
                // RateFieldState(0, 0, ...).
                String equipmentType = rateEntryViewModel.equipmentType;
                // Only these equipment types show the second field
                liveData.setValue((!Intrinsics.areEqual(equipmentType, "combine") ? Intrinsics.areEqual(equipmentType, "spfhharvester") : result) ? new RateEntryViewModel.RateFieldState(0, 0, rateEntryViewModel.pendingProduct) : new RateEntryViewModel.RateFieldState(0, 8, rateEntryViewModel.pendingProduct));
                return;
        }
    }
}
