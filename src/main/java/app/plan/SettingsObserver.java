/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged hands each emitted value, unchanged
 * and possibly null, to the callback captured at construction. Every branch of the kind switch
 * ends in the same callback.invoke(obj), so kind only decides which host class's static field, if
 * any, is read first. The class keeps no state beyond its two final fields, so one instance can
 * receive any number of changes without reset.
 */
package app.plan;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.map.UnitLabels;
import app.lifecycle.observer.WorkPlanFragment;
import app.listener.AddPlannedWorkFieldGuidanceFragment;
import app.plan.send.SendToGen4Fragment;
import app.viewmodel.mapping.PlanTabViewModel;
import app.equipment.implement.ImplementsListFragment;
import app.chemicals.ChemicalDetailFragment;
import app.chemicals.ChemicalProductsFragment;
import app.setup.variety2.VarietyDetailFragment;
import setuptab.landfields.SetupTabLandFieldsFragment;
import setup.lornetro.LorneTroDetailFragment;
import setup.lornetro.LorneTroDetailFragment2;
import com.wellatec.myoperations.utility.SingleEventLiveData;

public final class SettingsObserver implements Observer {
    /**
     * Values 0 to 14 have their own case; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Not checked at construction, so a null callback fails only on the first onChanged call.
     */
    public final Function1 callback;

    /**
     * Arguments come in the order kind, then callback, which is the reverse of the (target, kind)
     * order used by the predicate classes in this package.
     */
    public SettingsObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * LiveData calls observers on the main thread, so the callback runs there too, and the value
     * returned by invoke is discarded.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // each case reads a static field of its host class before forwarding the value
        switch (this.kind) {
            case 0: {
                // FieldSelectionFragment is used without an import, so it resolves inside this
                // package; the value read stays in a local.
                int pageIndexDefault = FieldSelectionFragment.PAGE_INDEX_DEFAULT;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                // Kinds 1, 8, 10, 11, 12, 13 and the default branch forward without reading any
                // static field.
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                // cropNameResolver is an object reference, not a compile-time constant, so this
                // read initializes PlanTabViewModel, if that has not already happened, before the
                // callback runs.
                UnitLabels cropNameResolver = PlanTabViewModel.cropNameResolver;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                int defaultRequestCode = SendToGen4Fragment.defaultRequestCode;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                int defaultMode = AddPlannedWorkFieldGuidanceFragment.defaultMode;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                int zeroIndex = WorkPlanFragment.ZERO_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                int initialValue = ImplementsListFragment.INITIAL_VALUE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                int defaultValue = SetupTabLandFieldsFragment.DEFAULT_VALUE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                int defaultValue = ChemicalProductsFragment.DEFAULT_VALUE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                // Kind 14 is the highest value with its own case; the DEFAULT_CODE read leaves obj
                // as it was.
                int defaultCode = VarietyDetailFragment.DEFAULT_CODE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                // The default branch forwards directly, unlike the default branch in
                // ValueObserver, which reads a static field first.
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
