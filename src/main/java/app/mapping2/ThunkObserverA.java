/*
 * Adapts a Kotlin one-argument function to the LiveData Observer interface: on each change,
 * onChanged forwards the new value to the stored callback and discards its result. The index fixed
 * at construction picks one of thirty branches, cases 0 to 28 plus default. Every branch ends with
 * the same callback.invoke(value) and differs only in what runs first. Most branches first run the
 * checkNotNullParameter call on the callback. Some also read a static member of MapTabViewModel, a
 * map settings fragment companion, WorkDetailsFragment or PlanTabViewModel, and case 15 does
 * neither. Both fields are final, so an instance takes the same branch for every change it
 * observes.
 */
package app.mapping2;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.inline_creation.VarietyCreationSummaryFragment;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.plan.PlanWorkListFragment;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.filter.devicetype.DeviceTypeFilterFragment;

import devices.EquipmentDevicesFragment;

import app.filter2.FilterDialogFragment;

import kotlin.jvm.functions.Function1;

import app.hometab.HomeTabFragment2;

import app.map.MapTabViewModel;
import app.map.UnitLabels;

import app.viewmodel.mapping.PlanTabViewModel;

import operationdetails2.WorkDetailsFragment;

import operatorlist.OperatorListFragment;

import app.plan.GuidanceLinesFragment;

import kotlin.reflect.KProperty;

import app.tabs2.GlobalTagsDialogFragment;

// LiveData observer that passes each observed value on to a Kotlin Function1 callback.
// Cases that first read a static field make sure the field's owner class is initialized.
public final class ThunkObserverA implements Observer {
  /**
   * The function every branch forwards to. The constructor stores it as given, so a null only
   * surfaces once onChanged runs: at the checkNotNullParameter call in most branches, or as a
   * NullPointerException from invoke in case 15.
   */
  @SuppressWarnings("unchecked")
  public final Function1 callback;
  /**
   * Branch selector for onChanged. Values 0 to 28 match a numbered case, and any other int, such
   * as -1 or 40, falls to default, which runs the same check-then-invoke steps as the plain cases.
   */
  public final int index;
  /**
   * Only stores both arguments and checks or invokes nothing, so no static member read in
   * onChanged is touched until the first change arrives.
   */
  @SuppressWarnings("unchecked")
  public ThunkObserverA(int index, @SuppressWarnings("unchecked") Function1 callback) {
    this.index = index;
    this.callback = callback;
  }

  /**
   * The value, which may be null, is passed on as an Object with no cast or test, so the callback
   * must accept whatever type the observed source emits.
   */
  @Override
  public final void onChanged(Object value) {
    int index = this.index;
    Function1 callback = this.callback;
    // Only the steps before invoke depend on the index. For example, index 3 runs the check and
    // then invoke(value), while index 13 first reads MapTabViewModel.delegatedProperties and then
    // does the same two steps.
    switch (index) {
      case 0: {
          // The check precedes invoke, so if it throws, the callback never receives the value.
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 1: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 2: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 3: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 4: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 5: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 6: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 7: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 8: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 9: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 10: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 11: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 12: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 13: {
          // The read happens before the callback runs, so MapTabViewModel is initialized by then.
          // Initialization happens only once, so later changes just repeat the field load.
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 14: {
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 15: {
          // This branch calls invoke directly, without the check the other branches run first.
          callback.invoke(value);
        break;
      }
      case 16: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 17: {
          MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 18: {
          MapSettingsFlagsFragment.Companion companion = MapSettingsFlagsFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 19: {
          // Java initializes a class on a static field read only when the field is not a constant
          // variable, so this line has that effect only if STABLE is not one.
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 20: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 21: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 22: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 23: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 24: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 25: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 26: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 27: {
          // Read ahead of the callback like the other static reads, so PlanTabViewModel's static
          // state exists before the callback's code runs.
          UnitLabels unitLabels = PlanTabViewModel.unitLabels;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 28: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      default: {
          // Covers every index not listed above, so an out-of-range index still delivers the
          // value.
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
    }
  }
}
