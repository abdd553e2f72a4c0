/*
 * Turns a Kotlin one-argument function into a LiveData Observer: each value the observed data
 * emits goes through onChanged to callback.invoke, whose result is dropped. The constructor fixes
 * an index that selects one of thirty branches (cases 0 to 28 and default), and every branch
 * finishes with the same invoke call. They differ only in what comes first: most run the
 * checkNotNullParameter call on the callback. Some also read a static member of
 * ImplementListFragment, MapTabViewModel, a map settings fragment companion,
 * OperationDetailsViewModel or WorkDetailsFragment, and case 18 goes straight to invoke. Because
 * both fields are final, the branch never changes for an instance.
 */
package app.mapping2;

import androidx.lifecycle.Observer;

import app.chemical.LorneTroMultiProductListFragment;

import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment;

import app.flags.filter2.ImplementListFragment;

import kotlin.jvm.functions.Function1;

import app.hometab.HomeTabFragment2;

import app.filter.implementtype.ImplementTypeFilterFragment;

import java.util.List;
import java.util.Map;

import app.ui.listeners.NotificationSettingsFragment;

import machine.status.WorkType;

import app.map.MapTabViewModel;

import operationdetails2.OperationDetailsViewModel;
import operationdetails2.WorkDetailsFragment;

import kotlin.reflect.KProperty;

import app.tabs2.GlobalTagsDialogFragment;

import lornetro.list.LorneTroListFragment;

import app.filter.worktype.WorkTypeFilterFragment;

// LiveData observer that passes each observed value on to a Kotlin Function1 callback.
// Cases that first read a static field make sure the field's owner class is initialized.
public final class ThunkObserverB implements Observer {
  /**
   * Receives every observed value. It is kept exactly as passed, so a null is not caught at
   * construction; it is only met in onChanged, at the check or, for index 18, as a
   * NullPointerException from invoke.
   */
  @SuppressWarnings("unchecked")
  public final Function1 callback;
  /**
   * Chooses the branch taken on each change. Indices 0 to 28 have their own case, and anything
   * else, for example -5, runs default, which does the check and then invoke like the plain cases.
   */
  public final int index;
  /**
   * Stores the arguments and nothing more; no check and no static read runs here.
   */
  @SuppressWarnings("unchecked")
  public ThunkObserverB(int index, @SuppressWarnings("unchecked") Function1 callback) {
    this.index = index;
    this.callback = callback;
  }

  /**
   * The incoming value, null included, reaches the callback untouched and typed as Object, so the
   * callback must handle whatever the observed source produces.
   */
  @Override
  public final void onChanged(Object value) {
    int index = this.index;
    Function1 callback = this.callback;
    // The index decides only the preparatory step. For example, index 2 goes check then invoke,
    // index 25 reads OperationDetailsViewModel.groupedStatisticsKeys before those two steps, and
    // index 18 calls invoke alone.
    switch (index) {
      case 0: {
          // Running the check first means a throw here stops the value from reaching the callback.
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
          // A static field read initializes its class only when the field is not a constant
          // variable, so this read initializes ImplementListFragment only if STABLE is not one.
          int ignored = ImplementListFragment.STABLE;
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
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 15: {
          // Done before the callback so MapTabViewModel's static setup has run when the callback
          // executes. A class initializes once, so repeat changes only reload the field.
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
          KProperty<Object>[] properties = MapTabViewModel.delegatedProperties;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 18: {
          // The one branch here that skips the check and calls invoke at once.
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
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 23: {
          // Touching the companion field first ensures MapSettingsMainFragment is initialized
          // before the callback code runs.
          MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 24: {
          MapSettingsFlagsFragment.Companion companion = MapSettingsFlagsFragment.Companion;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 25: {
          // Only the ordering matters here: the map reference is read, not used, so
          // OperationDetailsViewModel is initialized ahead of the callback.
          Map<WorkType, List<String>> statisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 26: {
          Map<WorkType, List<String>> statisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 27: {
          // Same rule as case 6: this initializes WorkDetailsFragment only if STABLE is not a
          // constant variable.
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      case 28: {
          int ignored = WorkDetailsFragment.STABLE;
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
      default: {
          // Catches any index without its own case, so delivery of the value never depends on the
          // index being in range.
          internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
          callback.invoke(value);
        break;
      }
    }
  }
}
