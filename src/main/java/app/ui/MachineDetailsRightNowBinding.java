/*
 * Gives typed access to the machine_details_right_now layout under a LinearLayout root. Three of
 * its seven ids mark included layouts. Each of these is found as a plain View and wrapped in its
 * own binding, so those fields hold bindings rather than views. The other four are plain views.
 * bind resolves all seven in a fixed order and throws at the first absent id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for layout machine_details_right_now, in the shape of the generated class.
 */
public final class MachineDetailsRightNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding, not a view; its views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final EquipmentPerformanceBinding equipmentPerformance;

  @NonNull
  public final FrameLayout fiveSettingsHolder;

  @NonNull
  public final LinearLayout noDataEmptyState;

  @NonNull
  public final LinearLayout noDataErrorState;

  @NonNull
  public final RightNowMeasurementsBinding rightNowMeasurements;

  @NonNull
  public final RightNowOperationBinding rightNowOperation;

  @NonNull
  public final ImageView syncArrows;

  /**
   * Private, so every instance comes from bind, with all seven ids found and the three nested
   * bindings built.
   */
  private MachineDetailsRightNowBinding(@NonNull LinearLayout rootView, @NonNull EquipmentPerformanceBinding equipmentPerformance, @NonNull FrameLayout fiveSettingsHolder, @NonNull LinearLayout noDataEmptyState, @NonNull LinearLayout noDataErrorState, @NonNull RightNowMeasurementsBinding rightNowMeasurements, @NonNull RightNowOperationBinding rightNowOperation, @NonNull ImageView syncArrows) {
    this.rootView = rootView;
    this.equipmentPerformance = equipmentPerformance;
    this.fiveSettingsHolder = fiveSettingsHolder;
    this.noDataEmptyState = noDataEmptyState;
    this.noDataErrorState = noDataErrorState;
    this.rightNowMeasurements = rightNowMeasurements;
    this.rightNowOperation = rightNowOperation;
    this.syncArrows = syncArrows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineDetailsRightNowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineDetailsRightNowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent can supply layout params, and
    // it is then added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.machine_details_right_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineDetailsRightNowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.equipment_performance;
      // The included layout is looked up only as a View; its type is checked by the nested binding
      // built next.
      View equipmentPerformance = ViewBindings.findChildViewById(rootView, id);
      if (equipmentPerformance == null) {
        break missingId;
      }
      // The nested binding is built from the found view right after the null check, and before id
      // moves on to the next view.
      EquipmentPerformanceBinding binding_equipmentPerformance = EquipmentPerformanceBinding.bind(equipmentPerformance);

      id = R.id.five_settings_holder;
      FrameLayout fiveSettingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (fiveSettingsHolder == null) {
        break missingId;
      }

      // The empty and error states are separate LinearLayouts, and both must be present.
      id = R.id.no_data_empty_state;
      LinearLayout noDataEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (noDataEmptyState == null) {
        break missingId;
      }

      id = R.id.no_data_error_state;
      LinearLayout noDataErrorState = ViewBindings.findChildViewById(rootView, id);
      if (noDataErrorState == null) {
        break missingId;
      }

      // As with equipment_performance, this included layout is found as a plain View and then
      // wrapped in its own binding.
      id = R.id.right_now_measurements;
      View rightNowMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (rightNowMeasurements == null) {
        break missingId;
      }
      RightNowMeasurementsBinding binding_rightNowMeasurements = RightNowMeasurementsBinding.bind(rightNowMeasurements);

      id = R.id.right_now_operation;
      View rightNowOperation = ViewBindings.findChildViewById(rootView, id);
      if (rightNowOperation == null) {
        break missingId;
      }
      RightNowOperationBinding binding_rightNowOperation = RightNowOperationBinding.bind(rightNowOperation);

      id = R.id.sync_arrows;
      ImageView syncArrows = ViewBindings.findChildViewById(rootView, id);
      if (syncArrows == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MachineDetailsRightNowBinding((LinearLayout) rootView, binding_equipmentPerformance, fiveSettingsHolder, noDataEmptyState, noDataErrorState, binding_rightNowMeasurements, binding_rightNowOperation, syncArrows);
    }
    // The failing id is given by its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
