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

import filter.GenericListFragment;

import kotlin.jvm.functions.Function1;

import app.ixmeto.MachineWorkFragment;

import app.map.MapTabViewModel;

import app.machine.monitor.MachineTodayFragment;

import operationdetails2.WorkDetailsFragment;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import ui.click.VarietyListFragment;

/**
 * Lets a Function1 be registered as a LiveData observer. Most kinds pass the emitted value to the
 * function unchanged, so kind changes nothing for them. Kinds 14, 15 and 21 go through a static
 * helper on the named class instead, and that helper decides what reaches the function.
 */
public final class FunctionObserver implements Observer {
    public final int kind;
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // The kind must match the kind the instance was created with for the three delegating
        // branches. For all other kinds the branch chosen makes no difference to the call.
        switch (kind) {
            case 0: {
                int num = DataEditingSummaryActivity.initialState;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 1: {
                int num = DeviceTypeFilterFragment.DEFAULT_POSITION;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 2: {
                int num = FieldSelectionMapViewModel.DEFAULT_INDEX;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 3: {
                int num = GenericListFragment.DEFAULT_VALUE;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 4: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 5: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 6: {
                int num = VarietyListFragment.NONE;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 7: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 8: {
                int num = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 9: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 10: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 11: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 12: {
                KProperty<Object>[] properties = MapTabViewModel.delegatedProperties2;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 13: {
                int num = CottonModuleDetailsFragment.argumentDefault;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 14: {
                // This branch goes through the fragment's helper rather than invoking the function
                // directly.
                FieldDetailsFragment.forwardObserverForFieldDetailProgress(function, value);
                return;
            }
            case 15: {
                // This branch goes through the fragment's helper rather than invoking the function
                // directly.
                MachineDetailsFragment.forwardObserverValue(function, value);
                return;
            }
            case 16: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 17: {
                int num = MachineTodayFragment.DEFAULT_VALUE;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 18: {
                int num = MachineWorkFragment.DEFAULT_ID;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 19: {
                MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 20: {
                MapSettingsFieldsFragment.Companion companion = MapSettingsFieldsFragment.companion;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 21: {
                // This branch goes through the view model's static helper rather than invoking the
                // function directly.
                FieldOpLiveStatusViewModel.dispatchWasRecentlyUpdated(function, value);
                return;
            }
            case 22: {
                int num = WorkDetailsFragment.defaultIndex;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 23: {
                int num = WorkDetailsFragment.defaultIndex;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 24: {
                int num = WorkDetailsFragment.defaultIndex;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 25: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 26: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 27: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 28: {
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
            // This branch also covers every kind above 28 and any negative kind.
            default: {
                int num = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.h(function, "$tmp0");
                function.invoke(value);
                return;
            }
        }
    }
}
