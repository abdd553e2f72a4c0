/*
 * Bridges LiveData to a Kotlin Function1: onChanged passes each emitted value, as received and
 * possibly null, straight to the callback given at construction. Every branch of the kind switch
 * ends in that same call, so kind only chooses which host class's static int field, if any, is
 * read first. The kind numbers here are separate from SettingsObserver's: WorkPlanFragment is kind
 * 2 here but kind 5 there.
 */
package app.plan;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.observer.WorkPlanFragment;
import app.observers.SeasonSelectorFragment;
import app.sync.constants.PairingsFragment;
import app.equipment.implement.ImplementsListFragment;
import app.clientdetails.ChildFragmentHostPlan;
import fielddetails.FieldDetailsFragment2;
import setuptab.landfields.SetupTabLandFieldsFragment;
import app.chemicals.ChemicalDetailFragment;
import app.archive.ui.FertilizerListFragment;
import setup.lornetro.LorneTroDetailFragment;
import setup.lornetro.LorneTroDetailFragment2;
import app.setup.variety2.VarietyDetailFragment;
import app.seasondropdown.AnalyzeSeasonProgressSelectorFragment;
import app.plan.send.SendSummaryFragment;
import worklist.WorkListFragment;

public final class ValueObserver implements Observer {
    /**
     * Cases 0 to 14 are explicit; any other value, negative included, runs the default branch,
     * which here also reads a static field.
     */
    public final int kind;
    /**
     * Not validated at construction; a null callback fails only when a change is delivered.
     */
    public final Function1 callback;

    public ValueObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * LiveData invokes observers on the main thread, so the callback runs there, and the value
     * returned by invoke is dropped.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // each case reads a static field of its host class before forwarding the value
        switch (this.kind) {
            case 0: {
                // Kinds 0, 3, 4, 6, 7, 9, 11 and 12 forward without any static read.
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                int defaultCode = SendSummaryFragment.defaultCode;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                int zeroIndex = WorkPlanFragment.ZERO_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                // ImplementsListFragment is kind 5 here but kind 6 in SettingsObserver, so each
                // instance must be built with the numbering of its own class.
                int initialValue = ImplementsListFragment.INITIAL_VALUE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                // SetupTabLandFieldsFragment is kind 8 here and kind 7 in SettingsObserver.
                int defaultValue = SetupTabLandFieldsFragment.DEFAULT_VALUE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                int defaultValue = FertilizerListFragment.DEFAULT_VALUE;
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
                // VarietyDetailFragment is kind 13 here, while SettingsObserver reads it under
                // kind 14.
                int defaultCode = VarietyDetailFragment.DEFAULT_CODE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                // Kind 14 here reads AnalyzeSeasonProgressSelectorFragment, which SettingsObserver
                // does not read at all.
                int defaultIndex = AnalyzeSeasonProgressSelectorFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                // Unlike SettingsObserver's default branch, which forwards directly, this one
                // reads WorkListFragment.DEFAULT_STYLE before forwarding.
                int defaultStyle = WorkListFragment.DEFAULT_STYLE;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
