/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each emitted value goes straight
 * to the function, and its return value is dropped. kind is stored at construction and picks a
 * switch branch, but every branch ends in the same invoke call. Behaviour therefore differs by
 * kind only in whether the function is null-checked first. Most branches run that check; kinds 14,
 * 15 and 21 invoke directly. The observer exists only for the function's side effects, so whatever
 * state that function touches is where each emission takes effect.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFieldsFragment;
import com.wellatec.myoperations.model.monitor_status.FieldOpLiveStatusViewModel;
import com.wellatec.myoperations.plan.PlanWorkListFragment;

import app.cotton.details.CottonModuleDetailsFragment;

import app.filter.devicetype.DeviceTypeFilterFragment;

import fieldlist.FieldSelectionMapViewModel;


import kotlin.jvm.functions.Function1;

import app.workhistory.MachineWorkFragment;

import app.map.MapTabViewModel;

import app.machine.monitor.MachineTodayFragment;

import operationdetails2.WorkDetailsFragment;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import ui.click.VarietyListFragment;

public final class FunctionObserver implements Observer {
    /**
     * Not validated: any int is accepted, and values outside 0 to 28 go to the default branch.
     */
    public final int kind;
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // Example: kind 5 and kind 40 both check the function and then invoke it, 40 through
        // default; kind 14 invokes it without the check.
        switch (kind) {
            case 0: {
                // The check covers the stored function, not the emitted value; null values reach
                // the function unchanged.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 1: {
                int num = DeviceTypeFilterFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 8: {
                int num = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 12: {
                KProperty<Object>[] properties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 13: {
                int num = CottonModuleDetailsFragment.argumentDefault;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 14: {
                // No function check here: a null function fails only when invoke is reached, as a
                // NullPointerException.
                function.invoke(value);
                return;
            }
            case 15: {
                function.invoke(value);
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 17: {
                int num = MachineTodayFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 18: {
                int num = MachineWorkFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 19: {
                MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 20: {
                MapSettingsFieldsFragment.Companion companion = MapSettingsFieldsFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 21: {
                // Like kinds 14 and 15, this branch skips the function check.
                function.invoke(value);
                return;
            }
            case 22: {
                int num = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 23: {
                int num = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 24: {
                int num = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 26: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 27: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 28: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            // Catches kinds above 28 and negative kinds; like the numbered branches that check, it
            // checks the function before invoking it.
            default: {
                int num = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
        }
    }
}
