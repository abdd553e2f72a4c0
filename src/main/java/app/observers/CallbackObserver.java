/*
 * Adapts an androidx lifecycle Observer to a Kotlin one-argument function, handing each onChanged
 * value to callback unchanged. The kind number fixed at construction only picks a switch branch.
 * Every branch checks that callback is not null and then invokes it with the value, including the
 * default taken for any kind outside 0 to 8. A few branches first read a static field of another
 * class into an unused local.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.archive.ui.FertilizerListFragment;
import app.clientdetails.ChildFragmentHostPlan;
import app.setup.variety2.VarietyDetailFragment;
import app.setup.variety2.VarietyListFragment;
import app.sync.constants.PairingsFragment;

import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import setup.lornetro.LorneTroDetailFragment;
import setup.lornetro.LorneTroDetailFragment2;

import worklist.WorkListFragment;

public final class CallbackObserver implements Observer {
    /**
     * Branch selector for onChanged: values 0 to 8 have their own cases and anything else goes to
     * default.
     */
    public final int kind;
    /**
     * Receives every value passed to onChanged; it must be non-null, since each branch runs a null
     * check before invoking it.
     */
    public final Function1 callback;

    public CallbackObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Each case reads a static field of the class that owns the observer, then forwards the value.
        switch (kind) {
            case 0: {
                // checkNotNullParameter throws if callback is null, so a null callback fails on
                // the first change rather than at construction.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 1: {
                int equipmentValue = AddEquipmentWebViewActivity.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                int fertilizerValue = FertilizerListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                int defaultFilter = VarietyListFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                int defaultCode = VarietyDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Reached for any kind other than 0 to 8, negative values included; it has no return
            // and simply falls out of the switch and the method.
            default: {
                int defaultStyle = WorkListFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }
        }
    }
}
