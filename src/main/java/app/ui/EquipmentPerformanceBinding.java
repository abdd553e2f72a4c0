/*
 * Binds the equipment_performance layout: a title, working speed as separate value and unit text
 * views, and six OutlinedMetricView tiles that pair engine load, engine speed and fuel rate each
 * with a transport and a working variant. inflate creates the view detached, attaches it to parent
 * on request and hands it to bind. bind looks up all nine children in a fixed order and builds the
 * binding only if every one is found.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.map.machine_details.OutlinedMetricView;

/**
 * View binding for layout equipment_performance, in the shape of the generated class.
 */
public final class EquipmentPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six metric fields come in transport and working pairs per measure; code filling them must
   * keep the two variants apart.
   */
  @NonNull
  public final OutlinedMetricView engineLoadTransportMetric;

  @NonNull
  public final OutlinedMetricView engineLoadWorkingMetric;

  @NonNull
  public final OutlinedMetricView engineSpeedTransportMetric;

  @NonNull
  public final OutlinedMetricView engineSpeedWorkingMetric;

  @NonNull
  public final TextView equipmentPerformanceTitle;

  @NonNull
  public final OutlinedMetricView fuelRateTransportMetric;

  @NonNull
  public final OutlinedMetricView fuelRateWorkingMetric;

  /**
   * Speed has its unit in a separate text view, so value and unit are set independently.
   */
  @NonNull
  public final TextView workingSpeedUnit;

  @NonNull
  public final TextView workingSpeedValue;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private EquipmentPerformanceBinding(@NonNull LinearLayout rootView, @NonNull OutlinedMetricView engineLoadTransportMetric, @NonNull OutlinedMetricView engineLoadWorkingMetric, @NonNull OutlinedMetricView engineSpeedTransportMetric, @NonNull OutlinedMetricView engineSpeedWorkingMetric, @NonNull TextView equipmentPerformanceTitle, @NonNull OutlinedMetricView fuelRateTransportMetric, @NonNull OutlinedMetricView fuelRateWorkingMetric, @NonNull TextView workingSpeedUnit, @NonNull TextView workingSpeedValue) {
    this.rootView = rootView;
    this.engineLoadTransportMetric = engineLoadTransportMetric;
    this.engineLoadWorkingMetric = engineLoadWorkingMetric;
    this.engineSpeedTransportMetric = engineSpeedTransportMetric;
    this.engineSpeedWorkingMetric = engineSpeedWorkingMetric;
    this.equipmentPerformanceTitle = equipmentPerformanceTitle;
    this.fuelRateTransportMetric = fuelRateTransportMetric;
    this.fuelRateWorkingMetric = fuelRateWorkingMetric;
    this.workingSpeedUnit = workingSpeedUnit;
    this.workingSpeedValue = workingSpeedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentPerformanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind must
    // receive; addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.equipment_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentPerformanceBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read the last id tried.
    int id;
    missingId: {
      // Children are checked in constructor argument order, and a null from findChildViewById
      // breaks out at once, leaving the later ids unchecked.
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

      id = R.id.engine_speed_transport_metric;
      OutlinedMetricView engineSpeedTransportMetric = ViewBindings.findChildViewById(rootView, id);
      if (engineSpeedTransportMetric == null) {
        break missingId;
      }

      id = R.id.engine_speed_working_metric;
      OutlinedMetricView engineSpeedWorkingMetric = ViewBindings.findChildViewById(rootView, id);
      if (engineSpeedWorkingMetric == null) {
        break missingId;
      }

      id = R.id.equipment_performance_title;
      TextView equipmentPerformanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (equipmentPerformanceTitle == null) {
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

      id = R.id.working_speed_unit;
      TextView workingSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (workingSpeedUnit == null) {
        break missingId;
      }

      id = R.id.working_speed_value;
      TextView workingSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (workingSpeedValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new EquipmentPerformanceBinding((LinearLayout) rootView, engineLoadTransportMetric, engineLoadWorkingMetric, engineSpeedTransportMetric, engineSpeedWorkingMetric, equipmentPerformanceTitle, fuelRateTransportMetric, fuelRateWorkingMetric, workingSpeedUnit, workingSpeedValue);
    }
    // getResourceName gives the full package:type/entry form; with the unit view missing, the name
    // ends in id/working_speed_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as a NullPointerException, so callers that want to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
