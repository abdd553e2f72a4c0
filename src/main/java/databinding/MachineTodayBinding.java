/*
 * Binds a ConstraintLayout root and eighteen child views of the machine-today layout, found by
 * resource ID, into final public fields. inflate builds the view tree and hands it to bind. bind
 * looks up each child in a fixed order and either builds the binding or throws, naming the first
 * ID it could not find. The constructor only stores references, so a binding built directly skips
 * those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.machine_details.MachineUtilizationItemView;
import com.wellatec.myoperations.map.machine_details.OutlinedMetricView;
import com.wellatec.myoperations.map.machine_details.UtilizationBarView;

/**
 * View binding for layout fragment_machine_today, in the shape of the generated class.
 */
public final class MachineTodayBinding implements ViewBinding {
  /**
   * Kept private; reached through getRoot, which returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyGroup;

  @NonNull
  public final OutlinedMetricView engineLoadTransportMetric;

  @NonNull
  public final OutlinedMetricView engineLoadWorkingMetric;

  @NonNull
  public final OutlinedMetricView fuelRateTransportMetric;

  @NonNull
  public final OutlinedMetricView fuelRateWorkingMetric;

  @NonNull
  public final MachineUtilizationItemView idleItemView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout nonEmptyGroup;

  @NonNull
  public final MachineUtilizationItemView offItemView;

  @NonNull
  public final MachineUtilizationItemView onItemView;

  @NonNull
  public final BarChart testChart;

  @NonNull
  public final MachineUtilizationItemView totalFuelItem;

  @NonNull
  public final MachineUtilizationItemView totalTimeItem;

  @NonNull
  public final MachineUtilizationItemView transportItemView;

  @NonNull
  public final MachineUtilizationItemView unavailableItemView;

  @NonNull
  public final UtilizationBarView utilizationBar;

  @NonNull
  public final LinearLayout workTotalsView;

  @NonNull
  public final MachineUtilizationItemView workingItemView;

  /**
   * Stores each argument as given with no checks; bind is the path that verifies every view
   * exists. Arguments follow the field order, and eight of them share MachineUtilizationItemView
   * while four share OutlinedMetricView, so swapping two of the same type still compiles but binds
   * the wrong view.
   */
  public MachineTodayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyGroup, @NonNull OutlinedMetricView engineLoadTransportMetric, @NonNull OutlinedMetricView engineLoadWorkingMetric, @NonNull OutlinedMetricView fuelRateTransportMetric, @NonNull OutlinedMetricView fuelRateWorkingMetric, @NonNull MachineUtilizationItemView idleItemView, @NonNull ProgressBar loadingProgress, @NonNull LinearLayout nonEmptyGroup, @NonNull MachineUtilizationItemView offItemView, @NonNull MachineUtilizationItemView onItemView, @NonNull BarChart testChart, @NonNull MachineUtilizationItemView totalFuelItem, @NonNull MachineUtilizationItemView totalTimeItem, @NonNull MachineUtilizationItemView transportItemView, @NonNull MachineUtilizationItemView unavailableItemView, @NonNull UtilizationBarView utilizationBar, @NonNull LinearLayout workTotalsView, @NonNull MachineUtilizationItemView workingItemView) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.engineLoadTransportMetric = engineLoadTransportMetric;
    this.engineLoadWorkingMetric = engineLoadWorkingMetric;
    this.fuelRateTransportMetric = fuelRateTransportMetric;
    this.fuelRateWorkingMetric = fuelRateWorkingMetric;
    this.idleItemView = idleItemView;
    this.loadingProgress = loadingProgress;
    this.nonEmptyGroup = nonEmptyGroup;
    this.offItemView = offItemView;
    this.onItemView = onItemView;
    this.testChart = testChart;
    this.totalFuelItem = totalFuelItem;
    this.totalTimeItem = totalTimeItem;
    this.transportItemView = transportItemView;
    this.unavailableItemView = unavailableItemView;
    this.utilizationBar = utilizationBar;
    this.workTotalsView = workTotalsView;
    this.workingItemView = workingItemView;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params in the root's XML are not applied until something adds the
    // view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineTodayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root that bind needs. The parent is still
    // used for layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_machine_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineTodayBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step sets it before its lookup, so after a break it names
    // the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, skipping the rest of the
    // lookups. The return inside runs only when all eighteen views are found.
    missingId: {
      id = R.id.empty_group;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none has the ID. The type comes from the generic return, so a view of another class
      // under this ID fails with ClassCastException instead of the missing-ID error.
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      // For example, if empty_group is found but this view is not, id holds
      // R.id.engine_load_transport_metric at the break, and the exception names that resource.
      id = R.id.engine_load_transport_metric;
      OutlinedMetricView engineLoadTransportMetric = ViewBindings.findChildViewById(rootView, id);
      if (engineLoadTransportMetric == null) {
        break missingId;
      }

      id = R.id.engine_load_working_metric;
      OutlinedMetricView engineLoadWorkingMetric = ViewBindings.findChildViewById(rootView, id);
      if (engineLoadWorkingMetric == null) {
        break missingId;
      }

      id = R.id.fuel_rate_transport_metric;
      OutlinedMetricView fuelRateTransportMetric = ViewBindings.findChildViewById(rootView, id);
      if (fuelRateTransportMetric == null) {
        break missingId;
      }

      id = R.id.fuel_rate_working_metric;
      OutlinedMetricView fuelRateWorkingMetric = ViewBindings.findChildViewById(rootView, id);
      if (fuelRateWorkingMetric == null) {
        break missingId;
      }

      id = R.id.idle_item_view;
      MachineUtilizationItemView idleItemView = ViewBindings.findChildViewById(rootView, id);
      if (idleItemView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.non_empty_group;
      LinearLayout nonEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (nonEmptyGroup == null) {
        break missingId;
      }

      id = R.id.off_item_view;
      MachineUtilizationItemView offItemView = ViewBindings.findChildViewById(rootView, id);
      if (offItemView == null) {
        break missingId;
      }

      id = R.id.on_item_view;
      MachineUtilizationItemView onItemView = ViewBindings.findChildViewById(rootView, id);
      if (onItemView == null) {
        break missingId;
      }

      id = R.id.test_chart;
      BarChart testChart = ViewBindings.findChildViewById(rootView, id);
      if (testChart == null) {
        break missingId;
      }

      id = R.id.total_fuel_item;
      MachineUtilizationItemView totalFuelItem = ViewBindings.findChildViewById(rootView, id);
      if (totalFuelItem == null) {
        break missingId;
      }

      id = R.id.total_time_item;
      MachineUtilizationItemView totalTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeItem == null) {
        break missingId;
      }

      id = R.id.transport_item_view;
      MachineUtilizationItemView transportItemView = ViewBindings.findChildViewById(rootView, id);
      if (transportItemView == null) {
        break missingId;
      }

      id = R.id.unavailable_item_view;
      MachineUtilizationItemView unavailableItemView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableItemView == null) {
        break missingId;
      }

      id = R.id.utilization_bar;
      UtilizationBarView utilizationBar = ViewBindings.findChildViewById(rootView, id);
      if (utilizationBar == null) {
        break missingId;
      }

      id = R.id.work_totals_view;
      LinearLayout workTotalsView = ViewBindings.findChildViewById(rootView, id);
      if (workTotalsView == null) {
        break missingId;
      }

      id = R.id.working_item_view;
      MachineUtilizationItemView workingItemView = ViewBindings.findChildViewById(rootView, id);
      if (workingItemView == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout, which none of the lookups checks;
      // any other root type throws ClassCastException here.
      return new MachineTodayBinding((ConstraintLayout) rootView, emptyGroup, engineLoadTransportMetric, engineLoadWorkingMetric, fuelRateTransportMetric, fuelRateWorkingMetric, idleItemView, loadingProgress, nonEmptyGroup, offItemView, onItemView, testChart, totalFuelItem, totalTimeItem, transportItemView, unavailableItemView, utilizationBar, workTotalsView, workingItemView);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // ID. It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks one of the required IDs, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
