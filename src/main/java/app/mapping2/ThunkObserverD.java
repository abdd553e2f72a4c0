/*
 * Wraps a Kotlin one-argument function as a LiveData Observer: onChanged passes each newly
 * observed value to callback.invoke and drops the result. The index given to the constructor
 * selects one of thirty branches, cases 0 to 28 plus default. All of them end in that same invoke
 * call, and they vary only in the preceding steps. Most call checkNotNullParameter on the
 * callback. Some also first read a static member of FarmFilterFragment, MapTabViewModel, a map
 * settings fragment companion, OperationDetailsViewModel or WorkDetailsFragment, and case 17 skips
 * the check. Both fields are final, so one instance never switches branch.
 */
package app.mapping2;

import androidx.lifecycle.Observer;

import app.chemicalbrand.BrandFilterFragment;

import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment;

import app.globaltags.equipment.GlobalTagsEquipmentFragment;

import filtering.farm.FarmFilterFragment;

import kotlin.jvm.functions.Function1;

import app.hometab.HomeTabFragment2;

import java.util.List;
import java.util.Map;

import app.ui.listeners.NotificationSettingsFragment;

import app.filter.machinemake.MachineMakeFilterFragment;

import machine.status.WorkType;

import app.creatework.CreateWorkFragment;

import app.map.MapTabViewModel;

import operationdetails2.OperationDetailsViewModel;
import operationdetails2.WorkDetailsFragment;

import kotlin.reflect.KProperty;

// LiveData observer that passes each observed value on to a Kotlin Function1 callback.
// Cases that first read a static field make sure the field's owner class is initialized.
public final class ThunkObserverD implements Observer {
  /**
   * Target of every forwarded value. It is stored unchecked, so a null callback is only noticed in
   * onChanged: by the check in most branches, or as a NullPointerException from invoke for index
   * 17.
   */
  @SuppressWarnings("unchecked")
  public final Function1 callback;
  /**
   * Selects the branch on each change. Indices 0 to 28 match a case, and any other value, such as
   * 100, runs default, which does the check and invoke like a plain case.
   */
  public final int index;
  /**
   * Only records the two arguments; no static member is read and no check runs here.
   */
  @SuppressWarnings("unchecked")
  public ThunkObserverD(int index, @SuppressWarnings("unchecked") Function1 callback) {
    this.index = index;
    this.callback = callback;
  }

  /**
   * The observed value, possibly null, is handed over as an Object without testing or casting, so
   * the callback must cope with the source's value type.
   */
  @Override
  public final void onChanged(Object value) {
    int index = this.index;
    Function1 callback = this.callback;
    // The index affects only what precedes invoke. For example, index 5 runs the check then
    // invoke, index 24 reads OperationDetailsViewModel.groupedStatisticsKeys first, and index 17
    // calls invoke alone.
    switch (index) {
      case 0: {
          // Since this check precedes invoke, a throw here means the value never reaches the
          // callback.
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
          // Java initializes a class on a static field read only when the field is not a constant
          // variable, so this read initializes FarmFilterFragment only if STABLE is not one.
          int ignored = FarmFilterFragment.STABLE;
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
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 14: {
          // Placed before the callback so MapTabViewModel is initialized when the callback runs.
          // The class initializes once, so later changes just reload the field.
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 15: {
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 16: {
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 17: {
          // Alone among these branches, this one skips the check and calls invoke directly.
          callback.invoke(value);
        break;
      }
      case 18: {
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 19: {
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
          // Reading the companion ahead of the callback makes MapSettingsMainFragment initialize
          // first.
          MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 23: {
          MapSettingsMachinesFragment.Companion companion = MapSettingsMachinesFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 24: {
          // Only the read matters, not the map: it makes OperationDetailsViewModel initialize
          // before the callback executes.
          Map<WorkType, List<String>> statisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 25: {
          // As with FarmFilterFragment above, this initializes WorkDetailsFragment only if STABLE
          // is not a constant variable.
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 26: {
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 27: {
          int ignored = WorkDetailsFragment.STABLE;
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
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          // Handles every index without its own case, so an out-of-range index still gets the
          // value delivered.
          callback.invoke(value);
        break;
      }
    }
  }
}
