/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so each value the LiveData
 * delivers is handed unchanged to that function. The id given at construction picks a branch in
 * onChanged, but every branch ends the same way: it invokes the stored callback with the delivered
 * value and returns nothing. Some branches first read a static field of another class into a
 * local. One class can thus stand in for many observers, told apart only by their id.
 */
package app.binding;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.plan.PlanWorkListFragment;

import app.hometab.HomeTabFragment;
import app.machine.monitor.MachineTodayFragment;
import app.creatework.CreateWorkFragment;
import app.map.MapTabViewModel;
import app.map.UnitLabels;
import app.viewmodel.mapping.PlanTabViewModel;
import fieldlist.FieldSelectionMapViewModel;
import app.croplist.CropListFragment;
import operationdetails2.WorkDetailsFragment;
import filtering.varietycrop.CropFilterFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {
    /**
     * Fixed at construction. Values 0 to 28 have their own cases, and any other value, negative
     * ones included, runs the default case, which forwards the value in the same way.
     */
    public final int id;
    /**
     * Receives every delivered value. Its return value is discarded because onChanged returns
     * void.
     */
    public final Function1 callback;

    /**
     * Stores both arguments without checking them, so a null callback is detected only when the
     * first value arrives.
     */
    public LambdaObserver(int i, Function1 function1) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case copies the callback into a local, checks it and invokes it once. No case falls
        // through; each returns right after the call.
        switch (this.id) {
            case 0:
                Function1 function1 = this.callback;
                // Throws when the callback is null, with "$tmp0" named in the message, so a
                // missing callback fails before invoke is reached.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                // The static read leaves obj and the callback untouched, and forwarding works
                // exactly as in case 0.
                int i2 = CropFilterFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.callback;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.callback;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.callback;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.callback;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.callback;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.callback;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = this.callback;
                int i5 = HomeTabFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 9:
                Function1 function110 = this.callback;
                int i6 = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 10:
                Function1 function111 = this.callback;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 11:
                Function1 function112 = this.callback;
                int i7 = CreateWorkFragment.EMPTY_INDEX;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            case 12:
                Function1 function113 = this.callback;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 13:
                Function1 function114 = this.callback;
                // Cases 13 to 15 read the same MapTabViewModel array and still differ only by id.
                // The delivered value reaches the callback as it is.
                kotlin.reflect.KProperty<Object>[] kPropertyArr = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 14:
                Function1 function115 = this.callback;
                kotlin.reflect.KProperty<Object>[] kPropertyArr2 = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            case 15:
                Function1 function116 = this.callback;
                kotlin.reflect.KProperty<Object>[] kPropertyArr3 = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            // Unlike the other cases, no null check runs first, so a null callback fails at the
            // invoke call itself.
            case 16:
                this.callback.invoke(obj); // FieldDetailsFragment's observer lambda: hands the value on
                return;
            case 17:
                Function1 function117 = this.callback;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            case 18:
                Function1 function118 = this.callback;
                int i8 = MachineTodayFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            case 19:
                Function1 function119 = this.callback;
                // Touching the companion reference requires MapSettingsMainFragment to be loaded,
                // but it has no effect on the value passed on.
                MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
                Intrinsics.checkNotNullParameter(function119, "$tmp0");
                function119.invoke(obj);
                return;
            case 20:
                Function1 function120 = this.callback;
                MapSettingsFlagsFragment.Companion companion2 = MapSettingsFlagsFragment.Companion;
                Intrinsics.checkNotNullParameter(function120, "$tmp0");
                function120.invoke(obj);
                return;
            case 21:
                Function1 function121 = this.callback;
                // Cases 21 and 22 read the same WorkDetailsFragment field and otherwise forward
                // the value identically.
                int i9 = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function121, "$tmp0");
                function121.invoke(obj);
                return;
            case 22:
                Function1 function122 = this.callback;
                int i10 = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function122, "$tmp0");
                function122.invoke(obj);
                return;
            case 23:
                Function1 function123 = this.callback;
                Intrinsics.checkNotNullParameter(function123, "$tmp0");
                function123.invoke(obj);
                return;
            case 24:
                Function1 function124 = this.callback;
                Intrinsics.checkNotNullParameter(function124, "$tmp0");
                function124.invoke(obj);
                return;
            case 25:
                Function1 function125 = this.callback;
                Intrinsics.checkNotNullParameter(function125, "$tmp0");
                function125.invoke(obj);
                return;
            case 26:
                Function1 function126 = this.callback;
                Intrinsics.checkNotNullParameter(function126, "$tmp0");
                function126.invoke(obj);
                return;
            case 27:
                Function1 function127 = this.callback;
                int i12 = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.checkNotNullParameter(function127, "$tmp0");
                function127.invoke(obj);
                return;
            case 28:
                Function1 function128 = this.callback;
                Intrinsics.checkNotNullParameter(function128, "$tmp0");
                function128.invoke(obj);
                return;
            // Reached by every id not matched above, so an unexpected id still forwards the value
            // rather than dropping it.
            default:
                Function1 function129 = this.callback;
                // The resolver read here is not passed to the callback; only obj is.
                UnitLabels unitLabels = PlanTabViewModel.cropNameResolver;
                Intrinsics.checkNotNullParameter(function129, "$tmp0");
                function129.invoke(obj);
                return;
        }
    }
}
