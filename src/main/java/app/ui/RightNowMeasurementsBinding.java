/*
 * Binds the right_now_measurements layout, a LinearLayout holding twenty-three typed children:
 * eleven WorkTotalsView, eight WorkDetailsItemView, two LinearLayout and two TextView. inflate
 * builds the view tree detached and passes its root to bind. bind looks the children up one by
 * one, in alphabetical order of their ids, and creates the binding only when all are present. The
 * first id that cannot be found ends the search and is reported by resource name in a
 * NullPointerException, so callers never receive a binding with null fields.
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
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView;
import com.wellatec.myoperations.operations.operationdetails.WorkTotalsView;

/**
 * View binding for layout right_now_measurements, in the shape of the generated class.
 */
public final class RightNowMeasurementsBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose LinearLayout return type saves them a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The WorkTotalsView and WorkDetailsItemView fields are typed by their concrete class. If the
   * layout puts a different view type under one of these ids, bind raises ClassCastException at
   * that lookup, not the missing-view error.
   */
  @NonNull
  public final WorkTotalsView applicationRateMetrics;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final WorkTotalsView downforce;

  @NonNull
  public final LinearLayout estimatedTimeEmpty;

  @NonNull
  public final TextView eteValue;

  @NonNull
  public final WorkDetailsItemView groundContact;

  @NonNull
  public final WorkTotalsView moisture;

  @NonNull
  public final WorkDetailsItemView operator;

  @NonNull
  public final WorkDetailsItemView product;

  @NonNull
  public final WorkTotalsView productivity;

  @NonNull
  public final WorkDetailsItemView residue;

  @NonNull
  public final WorkDetailsItemView rideQuality;

  @NonNull
  public final LinearLayout rideQualityGroundContact;

  @NonNull
  public final WorkDetailsItemView seedSpacing;

  @NonNull
  public final WorkTotalsView seedingRateMetrics;

  @NonNull
  public final WorkTotalsView singulation;

  @NonNull
  public final WorkTotalsView sugarCane;

  @NonNull
  public final WorkTotalsView sugarCaneLoss;

  @NonNull
  public final WorkTotalsView tankVolume;

  @NonNull
  public final WorkTotalsView throughput;

  @NonNull
  public final WorkDetailsItemView trash;

  @NonNull
  public final WorkDetailsItemView variety;

  @NonNull
  public final WorkTotalsView yield;

  /**
   * Parameters follow the alphabetical field order. The six WorkTotalsView parameters from
   * seedingRateMetrics to throughput sit side by side, so swapping two of them still compiles and
   * binds the wrong views.
   */
  private RightNowMeasurementsBinding(@NonNull LinearLayout rootView, @NonNull WorkTotalsView applicationRateMetrics, @NonNull TextView bottomLabel, @NonNull WorkTotalsView downforce, @NonNull LinearLayout estimatedTimeEmpty, @NonNull TextView eteValue, @NonNull WorkDetailsItemView groundContact, @NonNull WorkTotalsView moisture, @NonNull WorkDetailsItemView operator, @NonNull WorkDetailsItemView product, @NonNull WorkTotalsView productivity, @NonNull WorkDetailsItemView residue, @NonNull WorkDetailsItemView rideQuality, @NonNull LinearLayout rideQualityGroundContact, @NonNull WorkDetailsItemView seedSpacing, @NonNull WorkTotalsView seedingRateMetrics, @NonNull WorkTotalsView singulation, @NonNull WorkTotalsView sugarCane, @NonNull WorkTotalsView sugarCaneLoss, @NonNull WorkTotalsView tankVolume, @NonNull WorkTotalsView throughput, @NonNull WorkDetailsItemView trash, @NonNull WorkDetailsItemView variety, @NonNull WorkTotalsView yield) {
    this.rootView = rootView;
    this.applicationRateMetrics = applicationRateMetrics;
    this.bottomLabel = bottomLabel;
    this.downforce = downforce;
    this.estimatedTimeEmpty = estimatedTimeEmpty;
    this.eteValue = eteValue;
    this.groundContact = groundContact;
    this.moisture = moisture;
    this.operator = operator;
    this.product = product;
    this.productivity = productivity;
    this.residue = residue;
    this.rideQuality = rideQuality;
    this.rideQualityGroundContact = rideQualityGroundContact;
    this.seedSpacing = seedSpacing;
    this.seedingRateMetrics = seedingRateMetrics;
    this.singulation = singulation;
    this.sugarCane = sugarCane;
    this.sugarCaneLoss = sugarCaneLoss;
    this.tankVolume = tankVolume;
    this.throughput = throughput;
    this.trash = trash;
    this.variety = variety;
    this.yield = yield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightNowMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightNowMeasurementsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, because the inflater would otherwise return the
    // parent, and bind needs the layout's root to search and cast. A given parent still supplies
    // layout params. With attachToParent true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.right_now_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightNowMeasurementsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, instead
    // of nesting twenty-three conditions.
    missingId: {
      id = R.id.application_rate_metrics;
      // Returns null when no view under the root carries the id; that null is what triggers the
      // break.
      WorkTotalsView applicationRateMetrics = ViewBindings.findChildViewById(rootView, id);
      if (applicationRateMetrics == null) {
        break missingId;
      }

      id = R.id.bottom_label;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.downforce;
      WorkTotalsView downforce = ViewBindings.findChildViewById(rootView, id);
      if (downforce == null) {
        break missingId;
      }

      id = R.id.estimated_time_empty;
      LinearLayout estimatedTimeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeEmpty == null) {
        break missingId;
      }

      id = R.id.ete_value;
      TextView eteValue = ViewBindings.findChildViewById(rootView, id);
      if (eteValue == null) {
        break missingId;
      }

      id = R.id.ground_contact;
      WorkDetailsItemView groundContact = ViewBindings.findChildViewById(rootView, id);
      if (groundContact == null) {
        break missingId;
      }

      id = R.id.moisture;
      WorkTotalsView moisture = ViewBindings.findChildViewById(rootView, id);
      if (moisture == null) {
        break missingId;
      }

      id = R.id.operator;
      WorkDetailsItemView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.product;
      WorkDetailsItemView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productivity;
      WorkTotalsView productivity = ViewBindings.findChildViewById(rootView, id);
      if (productivity == null) {
        break missingId;
      }

      id = R.id.residue;
      WorkDetailsItemView residue = ViewBindings.findChildViewById(rootView, id);
      if (residue == null) {
        break missingId;
      }

      id = R.id.ride_quality;
      WorkDetailsItemView rideQuality = ViewBindings.findChildViewById(rootView, id);
      if (rideQuality == null) {
        break missingId;
      }

      id = R.id.ride_quality_ground_contact;
      LinearLayout rideQualityGroundContact = ViewBindings.findChildViewById(rootView, id);
      if (rideQualityGroundContact == null) {
        break missingId;
      }

      id = R.id.seed_spacing;
      WorkDetailsItemView seedSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seedSpacing == null) {
        break missingId;
      }

      id = R.id.seeding_rate_metrics;
      WorkTotalsView seedingRateMetrics = ViewBindings.findChildViewById(rootView, id);
      if (seedingRateMetrics == null) {
        break missingId;
      }

      id = R.id.singulation;
      WorkTotalsView singulation = ViewBindings.findChildViewById(rootView, id);
      if (singulation == null) {
        break missingId;
      }

      id = R.id.sugar_cane;
      WorkTotalsView sugarCane = ViewBindings.findChildViewById(rootView, id);
      if (sugarCane == null) {
        break missingId;
      }

      id = R.id.sugar_cane_loss;
      WorkTotalsView sugarCaneLoss = ViewBindings.findChildViewById(rootView, id);
      if (sugarCaneLoss == null) {
        break missingId;
      }

      id = R.id.tank_volume;
      WorkTotalsView tankVolume = ViewBindings.findChildViewById(rootView, id);
      if (tankVolume == null) {
        break missingId;
      }

      id = R.id.throughput;
      WorkTotalsView throughput = ViewBindings.findChildViewById(rootView, id);
      if (throughput == null) {
        break missingId;
      }

      id = R.id.trash;
      WorkDetailsItemView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      id = R.id.variety;
      WorkDetailsItemView variety = ViewBindings.findChildViewById(rootView, id);
      if (variety == null) {
        break missingId;
      }

      id = R.id.yield;
      WorkTotalsView yield = ViewBindings.findChildViewById(rootView, id);
      if (yield == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded. The cast fails with ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new RightNowMeasurementsBinding((LinearLayout) rootView, applicationRateMetrics, bottomLabel, downforce, estimatedTimeEmpty, eteValue, groundContact, moisture, operator, product, productivity, residue, rideQuality, rideQualityGroundContact, seedSpacing, seedingRateMetrics, singulation, sugarCane, sugarCaneLoss, tankVolume, throughput, trash, variety, yield);
    }
    // Example: if a layout lacks ride_quality, the lookups stop after residue and id still holds
    // R.id.ride_quality, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
