/*
 * Holds typed references to the views of the fragment_inline_tank_mix_creation_summary layout: a
 * ConstraintLayout root, two buttons, two edit texts and two text views. inflate builds the view
 * tree and passes its root to bind. bind looks up each id in turn and either builds the binding or
 * throws with the first missing id's resource name. The constructor is public, so a binding can
 * also be assembled from views the caller already holds.
 */
package com.wellatec.myoperations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_inline_tank_mix_creation_summary, in the shape of the generated class.
 */
public final class FragmentInlineTankMixCreationSummaryBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addChemicalButton;

  @NonNull
  public final Button addCropButton;

  @NonNull
  public final TextView carrierValue;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText solutionRate;

  @NonNull
  public final TextView solutionRateUnit;

  /**
   * The non-null rule on these arguments is enforced only when bind is the caller; direct callers
   * must pass every view themselves.
   */
  public FragmentInlineTankMixCreationSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button addChemicalButton, @NonNull Button addCropButton, @NonNull TextView carrierValue, @NonNull EditText searchInput, @NonNull EditText solutionRate, @NonNull TextView solutionRateUnit) {
    this.rootView = rootView;
    this.addChemicalButton = addChemicalButton;
    this.addCropButton = addCropButton;
    this.carrierValue = carrierValue;
    this.searchInput = searchInput;
    this.solutionRate = solutionRate;
    this.solutionRateUnit = solutionRateUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInlineTankMixCreationSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // No one-argument inflate exists here, so callers always choose the parent, and with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_inline_tank_mix_creation_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInlineTankMixCreationSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to the missing view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.add_chemical_button;
      Button addChemicalButton = ViewBindings.findChildViewById(rootView, id);
      if (addChemicalButton == null) {
        break missingId;
      }

      id = R.id.add_crop_button;
      Button addCropButton = ViewBindings.findChildViewById(rootView, id);
      if (addCropButton == null) {
        break missingId;
      }

      id = R.id.carrier_value;
      TextView carrierValue = ViewBindings.findChildViewById(rootView, id);
      if (carrierValue == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.solution_rate;
      EditText solutionRate = ViewBindings.findChildViewById(rootView, id);
      if (solutionRate == null) {
        break missingId;
      }

      id = R.id.solution_rate_unit;
      TextView solutionRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (solutionRateUnit == null) {
        break missingId;
      }

      return new FragmentInlineTankMixCreationSummaryBinding((ConstraintLayout) rootView, addChemicalButton, addCropButton, carrierValue, searchInput, solutionRate, solutionRateUnit);
    }
    // Example: if solution_rate is absent, the message ends with the full resource name of id
    // solution_rate, and the first five lookups have already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
