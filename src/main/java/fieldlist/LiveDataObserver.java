/*
 * Adapts a Kotlin one-argument callback to an androidx.lifecycle Observer, using the same pattern
 * as ListObserver but with its own numbering of cases. The type given at construction selects a
 * branch in onChanged. Every branch except case 14 hands the emitted value to the callback and
 * drops the callback's result. Case 14 routes the callback and value through a static method on
 * NorsaVoFragment. Both fields are final, so an instance's behaviour is fixed once it is created.
 */
package fieldlist;

import app.map.MapFieldsViewModel;
import app.map.MapFragmentBase;
import app.map.MapTabViewModel;
import app.machine.monitor.MachineDetailsRightNowFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment;
import com.wellatec.myoperations.model.monitor_status.FieldOpLiveStatus;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.plan.PlanWorkListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import operationdetails2.WorkDetailsFragment;

import org.joda.time.PeriodType;

/**
 * Type numbers here are independent of ListObserver's, so the same number can mean a different
 * case in each class.
 */
public final class LiveDataObserver implements androidx.lifecycle.Observer {

    // Selects which screen's callback path onChanged() takes.
    public final int type;

    /**
     * Called with each value that onChanged receives. Its return value is ignored, and a null
     * reference is only detected when a value is delivered.
     */
    public final Function1 function;

    /**
     * Accepts any type and callback without checks. Values outside 0 through 28 run the default
     * branch, which checks and invokes the callback.
     */
    public LiveDataObserver(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Copied once so the check and the invoke in a branch use the same reference.
        Function1 function = this.function;
        switch (this.type) {
            case 0:
                // Throws with a message naming the parameter if the callback is null, so the
                // failure happens before delivery.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The emitted value, including null, is forwarded as is.
                function.invoke(obj);
                return;
            case 1:
                int defaultState = FieldListFragment3.DEFAULT_STATE;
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
                int unsetValue = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 7:
                int initialValue = MapFragmentBase.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 8:
                KProperty<Object>[] mapTabProperties = MapTabViewModel.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 9:
                KProperty<Object>[] mapTabProperties2 = MapTabViewModel.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 12:
                // Cases 12, 15 and 21 invoke without the explicit check, so a null callback fails
                // there as a plain NullPointerException.
                function.invoke(obj);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 14:
                // Delegates instead of invoking directly. Whether and how the callback is called
                // is left to this static method.
                NorsaVoFragment.forwardSavedFieldUpdate(function, obj);
                return;
            case 15:
                function.invoke(obj);
                return;
            case 16:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 17:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 18:
                PeriodType periodType = MachineDetailsRightNowFragment.timePeriodType;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 19:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 20:
                MapSettingsEquipmentStatusFragment.Companion companion = MapSettingsEquipmentStatusFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 21:
                function.invoke(obj);
                return;
            case 22:
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 23:
                int defaultIndex2 = WorkDetailsFragment.defaultIndex;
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
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 27:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 28:
                int planWorkIndex = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            // Covers any type above 28 or below 0 and behaves like the checked numbered cases.
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
        }
    }
}
