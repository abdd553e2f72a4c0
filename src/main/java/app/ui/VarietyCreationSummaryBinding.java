/*
 * Binds fragment_inline_variety_creation_summary. inflate builds the layout detached, and bind
 * finds six children by id: two buttons, three text fields and a CoordinatorLayout. It returns a
 * binding only when all six are found. A missing child ends the lookup with a NullPointerException
 * naming its resource. The constructor is public, so a binding can also be built from views found
 * elsewhere, without bind's checks.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_inline_variety_creation_summary, in the shape of the generated class.
 */
public final class VarietyCreationSummaryBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout so getRoot returns it without a cast; bind enforces the type with its
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final EditText brandValue;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final EditText cropValue;

  @NonNull
  public final EditText productName;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  public VarietyCreationSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton applyButton, @NonNull EditText brandValue, @NonNull MaterialButton closeButton, @NonNull EditText cropValue, @NonNull EditText productName, @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.brandValue = brandValue;
    this.closeButton = closeButton;
    this.cropValue = cropValue;
    this.productName = productName;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VarietyCreationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VarietyCreationSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so bind always receives the layout root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_inline_variety_creation_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VarietyCreationSummaryBinding bind(@NonNull View rootView) {
    // After a break, id holds the first child not found, in the order apply_button, brand_value,
    // close_button, crop_value, product_name, snackbar_container.
    int id;
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.brand_value;
      // Typed EditText, so a different view type under brand_value raises ClassCastException here
      // rather than the missing-view error.
      EditText brandValue = ViewBindings.findChildViewById(rootView, id);
      if (brandValue == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crop_value;
      EditText cropValue = ViewBindings.findChildViewById(rootView, id);
      if (cropValue == null) {
        break missingId;
      }

      id = R.id.product_name;
      EditText productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeded.
      return new VarietyCreationSummaryBinding((ConstraintLayout) rootView, applyButton, brandValue, closeButton, cropValue, productName, snackbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
