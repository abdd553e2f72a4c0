/*
 * Bridges a Kotlin Function1 to the LiveData Observer interface, so each value the observed data
 * emits is handed to the callback by onChanged, and the callback's return value is ignored. A
 * constructor-chosen index selects one of thirty branches, cases 0 to 28 plus default. Every
 * branch runs the checkNotNullParameter call on the callback and then callback.invoke(value). Some
 * branches first read a static member of MapTabViewModel, a map settings fragment companion,
 * OperationDetailsViewModel or WorkDetailsFragment. With both fields final, an instance repeats
 * the same branch on every change.
 */
package app.mapping2;

import androidx.lifecycle.Observer;

import app.ui.click.ArchivedFilterFragment;

import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment;
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity;
import com.wellatec.myoperations.plan.PlanTabFragment2;

import app.globaltags.equipment.GlobalTagsEquipmentFragment;


import kotlin.jvm.functions.Function1;

import app.hometab.HomeTabFragment2;

import java.util.List;
import java.util.Map;

import app.ui.listeners.NotificationSettingsFragment;

import machine.status.WorkType;

import app.map.MapTabViewModel;

import operationdetails2.OperationDetailsViewModel;
import operationdetails2.WorkDetailsFragment;

import app.operator.name.AddOperatorFragment;

import kotlin.reflect.KProperty;

// LiveData observer that passes each observed value on to a Kotlin Function1 callback.
// Cases that first read a static field make sure the field's owner class is initialized.
public final class ThunkObserverC implements Observer {
  /**
   * The function each value is forwarded to. Nothing rejects null when it is stored; a null is
   * first met by the check that every branch of onChanged runs before invoke.
   */
  @SuppressWarnings("unchecked")
  public final Function1 callback;
  /**
   * Picks the branch in onChanged. Indices 0 to 28 each have a case, and other values, say 29 or
   * -1, use default, which behaves like the plain cases.
   */
  public final int index;
  /**
   * Does nothing beyond storing the two arguments, so no static member is read and no check runs
   * until onChanged is called.
   */
  @SuppressWarnings("unchecked")
  public ThunkObserverC(int index, @SuppressWarnings("unchecked") Function1 callback) {
    this.index = index;
    this.callback = callback;
  }

  /**
   * The value may be null and is passed on as a plain Object without any check or cast, so the
   * callback has to accept the observed source's type.
   */
  @Override
  public final void onChanged(Object value) {
    int index = this.index;
    Function1 callback = this.callback;
    // The index only changes the setup before the check and invoke. For example, index 0 goes
    // straight to the check, while index 18 first reads
    // OperationDetailsViewModel.groupedStatisticsKeys.
    switch (index) {
      case 0: {
          // The check always comes before invoke, so a throw from it keeps the callback from
          // running.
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
          // Happens before the callback so MapTabViewModel's static initialization has finished
          // when the callback executes. Since a class initializes once, later changes only repeat
          // the field load.
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 12: {
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 13: {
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
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 16: {
          // Reading the companion first makes sure MapSettingsMainFragment is initialized before
          // the callback runs.
          MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 17: {
          // Same ordering for MapSettingsMachinesFragment: its companion is read, and so its class
          // initialized, ahead of the callback.
          MapSettingsMachinesFragment.Companion companion = MapSettingsMachinesFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 18: {
          // The map itself is not used here; reading it only forces OperationDetailsViewModel to
          // initialize before the callback.
          Map<WorkType, List<String>> statisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 19: {
          // A static field read initializes its class only when the field is not a constant
          // variable, so this read initializes WorkDetailsFragment only if STABLE is not one.
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 20: {
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 21: {
          int ignored = WorkDetailsFragment.STABLE;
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
          // Any index without its own case arrives here, so the value is still checked and
          // delivered.
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
    }
  }
}
