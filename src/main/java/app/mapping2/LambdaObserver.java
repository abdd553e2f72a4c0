/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each value delivered to onChanged
 * is passed to the stored function, and the function's result is discarded. The index selects a
 * switch branch, but every branch, default included, ends by invoking the same function with the
 * same value. Several branches read a static field of another class before doing so. Branch 14
 * hands the function and value to a static method of FieldDetailsFragment instead of invoking the
 * function here.
 */
package app.mapping2;

import androidx.lifecycle.Observer;

import fertilizerbrandfilter.FertilizersBrandFilterFragment;
import evsania.filter.FilterTypeFragment;
import app.hometab.HomeTabFragment2;
import app.machine.monitor.MachineDetailsRightNowFragment;
import app.filter.machinemodel.MachineModelFilterFragment;
import app.map.MapTabConfig;
import app.map.MapTabViewModel;
import app.operations.OperationsTabFragment;
import app.plan.send.PlanMachineListFragment;
import app.viewmodel.mapping.PlanTabViewModel;
import operationdetails2.WorkDetailsFragment;
import app.zalmelor.ZalmeLorListViewModel;

import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment;
import com.wellatec.myoperations.plan.PlanTabFragment;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.plan.PlanWorkListFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.joda.time.PeriodType;

/**
 * Holds only two final fields, so one instance can be registered with several LiveData objects,
 * and each change is handled independently of earlier ones.
 */
public final class LambdaObserver implements Observer {
    // Selects which observer body onChanged() runs.
    public final int index;
    /**
     * Checked for null on every change rather than at construction. A null passed to the
     * constructor therefore only fails, inside Intrinsics.checkNotNullParameter, when the first
     * value arrives.
     */
    public final Function1 function;

    /**
     * Any int is accepted. Values outside 0 to 28 fall to the default branch, which checks and
     * invokes the function like most other branches.
     */
    public LambdaObserver(int index, Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        int index = this.index;
        Function1 function = this.function;
        // The index does not change which callback runs. Branches 0 to 28 and default all end with
        // the value reaching function, and only branch 14 gets it there through another method.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value is passed through unchanged, null included. LiveData can deliver null,
                // so the function has to accept it.
                function.invoke(value);
                return;
            case 1:
                int filterTypeFlags = FilterTypeFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 2:
                int fertilizerInitialIndex = FertilizersBrandFilterFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 8:
                int homeDefaultIndex = HomeTabFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 10:
                int lorneTroUnsetValue = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 12:
                KProperty<Object>[] mapProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 13:
                KProperty<Object>[] mapTabProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 14:
                // The only branch that neither checks the function here nor invokes it directly.
                // The function and value go to FieldDetailsFragment.forwardOnCreateViewLambda12 as
                // they are.
                FieldDetailsFragment.forwardOnCreateViewLambda12(function, value);
                return;
            case 15:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 16:
                PeriodType periodType = MachineDetailsRightNowFragment.timePeriodType;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 17:
                MapSettingsMachinesFragment.Companion companion = MapSettingsMachinesFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 18:
                int workDefaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 19:
                int workIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 20:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 21:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 22:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 23:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 24:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 25:
                int planWorkListIndex = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 26:
                int planTabIndex = PlanTabFragment2.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 27:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 28:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            // Reached for index 29 and for any value outside 0 to 28, including negative ones.
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
        }
    }
}
