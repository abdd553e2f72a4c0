/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Each emitted value is handed to
 * the stored function, and the kind field selects a switch case. Every case except kind 12 checks
 * that the function is non-null and then invokes it with the value. Kind 12 instead passes the
 * function and the value to a static helper on FieldDetailsFragment, which makes the call. Nothing
 * is returned or stored, so the observer keeps no state between emissions.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.dalderix.DaldeRixFragment;

import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment;
import com.wellatec.myoperations.plan.PlanTabFragment2;

import app.hometab.HomeTabFragment2;

import java.util.List;
import java.util.Map;


import app.map.MapTabViewModel;

import notifications.NotificationListFragment;

import operationdetails2.WorkDetailsFragment;

/**
 * Raw Observer type, so values arrive as Object; the stored function must accept whatever type the
 * observed LiveData emits.
 */
public final class LambdaObserver implements Observer {

    /**
     * Receives each emitted value; whatever it returns is discarded by onChanged.
     */
    public final kotlin.jvm.functions.Function1 handler;
    /**
     * Values 0 to 28 have their own cases and any other value, negative ones included, falls to
     * the default. Only 12 changes what happens.
     */
    public final int kind;

    /**
     * Neither argument is validated here, so a null handler is only detected when the first value
     * is delivered.
     */
    public LambdaObserver(int kind, kotlin.jvm.functions.Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * LiveData calls this on the main thread for each value delivered while the owner is active.
     * The value may be null and is passed on unchanged.
     */
    @Override
    public final void onChanged(Object value) {
        // Read once into a local so the null check and the call in each case use the same
        // reference.
        kotlin.jvm.functions.Function1 function1 = this.handler;
        switch (this.kind) {
            case 0:
                // checkNotNullParameter throws if the handler is null, so the function is never
                // invoked through a null reference.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Any exception thrown by the handler propagates out of onChanged to the LiveData
                // that is dispatching the value.
                function1.invoke(value);
                return;
            case 1: {
                int daldeRixFlags = DaldeRixFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 2: {
                int guidanceListFlags = GuidanceLineListFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 6: {
                int homeTabFlags = HomeTabFragment2.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 9: {
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 10: {
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 11: {
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 12:
                // The one case that does not call the handler directly. The function and value go
                // to FieldDetailsFragment.forwardOnCreateViewLambda11, which takes over the call.
                FieldDetailsFragment.forwardOnCreateViewLambda11(function1, value);
                return;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 18: {
                int alertsFlags = MachineAlertsFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 19: {
                MapSettingsMachinesFragment.Companion companion = MapSettingsMachinesFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 20: {
                int notificationListFlags = NotificationListFragment.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 21: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 22: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 23: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 24: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 25:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 26:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            case 27: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            case 28: {
                int planTabFlags = PlanTabFragment2.flags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
                return;
            }
            // Covers every kind not listed above with the same null check and invocation as the
            // numbered cases.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(value);
        }
    }
}
