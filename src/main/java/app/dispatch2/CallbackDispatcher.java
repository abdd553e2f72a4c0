/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer, so each value the observed source
 * emits is handed to that function. One class serves many observers: the int kind, fixed at
 * construction, picks a switch branch in onChanged, and the function is what every branch delivers
 * to. Most branches check the function for null and invoke it with the value directly. Branches
 * 16, 17 and 21 instead pass both the function and the value to a static method on another class.
 * The function's return value is discarded.
 */
package app.dispatch2;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment;
import com.wellatec.myoperations.model.monitor_status.FieldOpLiveStatus;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.plan.PlanWorkListFragment;

import app.filter.targetcrops.TargetCropFilterFragment;
import app.filtering.devicemodel.DeviceModelFilterFragment;
import app.globaltags.fields.FieldsFragment;
import app.guidance.GuidanceTypeFilterFragment;
import app.machine.monitor.MachineDetailsRightNowFragment;

import app.map.MapFieldsViewModel;
import app.map.MapFragmentBase;
import app.map.MapTabViewModel;

import fieldlist.FieldListFragment3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import operationdetails2.WorkDetailsFragment;

import org.joda.time.PeriodType;

public final class CallbackDispatcher implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 28 each have their own case, and any other
     * value, negative ones included, runs the default branch.
     */
    public final int kind;

    /**
     * Receives each emitted value. A null here is accepted by the constructor, but every branch
     * that checks it throws on the first emission.
     */
    public final Function1 callback;

    /**
     * Nothing is validated here, so a null callback or an unexpected kind only shows up when a
     * value arrives.
     */
    public CallbackDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Called by the observed source for each new value, which may itself be null. The value is
     * passed on unchanged.
     */
    @Override
    public final void onChanged(Object object) {
        // Copies the fields to locals before the switch; every branch works only on these copies.
        int kind = this.kind;
        Function1 callback = this.callback;
        // The branches differ only in the static field each reads beforehand or in the helper they
        // route through. For example, kind 3 and kind 7 both end by calling
        // callback.invoke(object).
        switch (kind) {
            case 0: {
                // The name passed here is the label used in the exception message when the
                // callback is null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                // Every case ends with break, because falling through into the next case would
                // invoke the callback a second time for the same value.
                break;
            }
            case 1: {
                int defaultValue = DeviceModelFilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 2: {
                int defaultInt = GuidanceTypeFilterFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 3: {
                int defaultFlags = TargetCropFilterFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 6: {
                int defaultState = FieldListFragment3.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 9: {
                int defaultIndex = FieldsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 11: {
                int unsetValue = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 12: {
                int initialValue = MapFragmentBase.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 13: {
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 14: {
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapFieldsViewModel.delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 16: {
                // Hands the callback and value to a static helper of FieldDetailsFragment; no null
                // check is made here before handing them over.
                FieldDetailsFragment.forwardOnCreateViewLambda18(callback, object);
                break;
            }
            case 17: {
                // Like kind 16, this routes through a static helper, here on
                // MachineDetailsFragment, with no local null check.
                MachineDetailsFragment.forwardCreateEvent2(callback, object);
                break;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 19: {
                PeriodType periodType = MachineDetailsRightNowFragment.timePeriodType;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 20: {
                MapSettingsEquipmentStatusFragment.Companion companion = MapSettingsEquipmentStatusFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 21: {
                // Routes through a static method of FieldOpLiveStatus, which receives the callback
                // and the emitted value.
                FieldOpLiveStatus.callLastUpdatedHandler(callback, object);
                break;
            }
            // Kinds 22, 23 and 24 run identical steps, so observers built with any of them behave
            // alike.
            case 22: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 23: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 24: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 26: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 27: {
                int defaultTab = 0;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            case 28: {
                int defaultIndex = PlanWorkListFragment.DEFAULT_INDEX4;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
            // Reached for any kind not listed above, so an out-of-range kind still delivers the
            // value to the callback rather than dropping it.
            default: {
                int defaultTabIndex = PlanTabFragment2.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                break;
            }
        }
    }
}
