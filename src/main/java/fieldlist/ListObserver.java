/*
 * Adapts a Kotlin one-argument callback to an androidx.lifecycle Observer, so each value delivered
 * to onChanged reaches that callback. The int type, fixed at construction, picks one branch of the
 * switch in onChanged. All branches except case 12 end the same way: they may check that the
 * callback is non-null, then invoke it with the emitted value and discard its return value. Case
 * 12 instead passes both the callback and the value to a static method on NorsaVoFragment.
 * LiveDataObserver in the same package has the same shape with its own numbering of cases.
 */
package fieldlist;

import app.map.MapFieldsViewModel;
import app.map.MapTabViewModel;
import app.map.UnitLabels;
import app.equipment.details.SetupTabEquipmentDetailsInfoFragment;
import app.hometab.HomeTabFragment2;
import app.machine.monitor.MachineDetailsRightNowFragment;
import app.viewmodel.mapping.PlanTabViewModel;
import app.zalmelor.ZalmeLorListViewModel;
import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment;
import com.wellatec.myoperations.generic_list.prescription.PrescriptionListFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.plan.PlanWorkListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import operationdetails2.WorkDetailsFragment;

import org.joda.time.PeriodType;

/**
 * Both fields are final, so an instance's branch and target cannot change after it is built, and
 * the class holds no other state.
 */
public final class ListObserver implements androidx.lifecycle.Observer {

    // Selects which screen's callback path onChanged() takes.
    public final int type;

    /**
     * Receives every emitted value; onChanged ignores whatever it returns. Most branches check it
     * for null on each delivery rather than in the constructor, so a null callback is only
     * reported when the first value arrives.
     */
    public final Function1 function;

    /**
     * Stores both arguments without validation. Types 0 through 28 name a case; any other value,
     * including a negative one, reaches the default branch.
     */
    public ListObserver(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Read once into a local so every branch works on the same reference.
        Function1 function = this.function;
        // Each case ends in return, so no case falls through into the next.
        switch (this.type) {
            case 0:
                int defaultId = SelectableFieldListFragment.DEFAULT_ID;
                // Fails fast with an error naming the parameter if the callback is null, before
                // any value is handed over.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value is passed unchanged; nothing here filters out a null emission.
                function.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 4:
                int homeTabIndex = HomeTabFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 5:
                int unsetValue = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 7:
                KProperty<Object>[] mapTabProperties = MapTabViewModel.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 8:
                KProperty<Object>[] mapTabProperties2 = MapTabViewModel.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 10:
                // Cases 10, 11 and 13 have no explicit null check, so a null callback there shows
                // up as a NullPointerException from invoke instead.
                function.invoke(obj);
                return;
            case 11:
                function.invoke(obj);
                return;
            case 12:
                // The callback is not invoked here. Whether it runs, and with what argument,
                // depends on this static method.
                NorsaVoFragment.forwardEditPermissionUpdate(function, obj);
                return;
            case 13:
                function.invoke(obj);
                return;
            case 14:
                PeriodType periodType = MachineDetailsRightNowFragment.timePeriodType;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 15:
                MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 16:
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 17:
                int defaultIndex2 = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 18:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 19:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 20:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 21:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 22:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 23:
                int planWorkIndex = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 24:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 25:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 26:
                UnitLabels cropNameResolver = PlanTabViewModel.cropNameResolver;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 27:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 28:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            // Reached by any type not listed above, e.g. 29 or -1, and still checks and invokes
            // the callback like the numbered cases.
            default:
                int unsetId = SetupTabEquipmentDetailsInfoFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
        }
    }
}
