/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so each value the LiveData emits
 * is handed to that function. The kind number only picks a switch branch. In every branch except
 * 19 and 20 the value goes straight to function.invoke. Branches 19 and 20 instead pass both
 * function and value to static NorsaVoFragment helpers.
 */
package fieldworklist;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.inline_creation.product.ProductCreationBrandListFragment;
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment;

import app.map.MapFieldsViewModel;
import app.map.MapTabViewModel;

import kotlin.jvm.functions.Function1;

import operationdetails2.WorkDetailsFragment;

import app.machine.monitor.MachineDetailsRightNowFragment;

import fieldlist.FieldListFragment3;

import app.filter.crop.CropFilterFragment;
import fieldfilter.FieldFilterFragment;
import app.filtering.products.ProductsFilterFragment;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.PeriodType;

/**
 * Because the branches behave alike, a kind above 28 reaches the default branch and still forwards
 * the value.
 */
public final class ObserverForwarder implements Observer {
    /**
     * Must not be null: most branches check it with checkNotNullParameter and throw otherwise,
     * while 17, 18, 21 and 22 skip the check and fail at the invoke call.
     */
    public final Function1 function;

    /**
     * The arguments come as kind then function.
     */
    public ObserverForwarder(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;

    }

    /**
     * Values 0 to 28 have their own cases; any other value, negative included, takes the default
     * branch.
     */
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The value is passed on as an Object with no check here, so a type mismatch only surfaces
        // inside the function.
        switch (this.kind) {
            case 0: {
                // Cases 0 to 5 each forward the value once after the null check; a static field
                // read first does not change the result.
                int defaultIndex = FieldWorkListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 1: {
                int defaultValue = CropFilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 2: {
                int initialState = FieldFilterFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 3: {
                int noFlags = ProductsFilterFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 4: {
                // Same check and forward as the cases around it, with no static read first.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 5: {
                int defaultState = FieldListFragment3.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 10: {
                int defaultRequestCode = ProductCreationSummaryFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 12: {
                int unsetValue = LorneTroCreationSummaryFragment.unsetValue;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 13: {
                // Cases 13 to 15 read the same MapTabViewModel array and then forward identically.
                KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 14: {
                KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 15: {
                KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 17: {
                this.function.invoke(value); // FieldDetailsFragment observer lambda
                break;
            }
            case 18: {
                this.function.invoke(value); // FieldDetailsFragment observer lambda
                break;
            }
            case 19: {
                // The helper receives both the function and the value and alone decides whether
                // and how the function is invoked.
                NorsaVoFragment.forwardSaveVisibility(this.function, value);
                break;
            }
            case 20: {
                // Same hand-off as case 19, through the header state helper.
                NorsaVoFragment.forwardHeaderStateUpdate(this.function, value);
                break;
            }
            case 21: {
                this.function.invoke(value); // MachineDetailsFragment observer lambda
                break;
            }
            case 22: {
                this.function.invoke(value); // MachineDetailsFragment observer lambda
                break;
            }
            case 23: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 24: {
                // Same check and forward; the PeriodType read does not feed into the call.
                PeriodType periodType = MachineDetailsRightNowFragment.timePeriodType;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 25: {
                MapSettingsEquipmentStatusFragment.Companion companion = MapSettingsEquipmentStatusFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 26: {
                // Cases 26 to 28 are identical, so only the kind number tells them apart.
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 27: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 28: {
                int defaultIndex = WorkDetailsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            default: {
                // Covers every kind not listed above with the same null check and forward.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
        }
    }
}
