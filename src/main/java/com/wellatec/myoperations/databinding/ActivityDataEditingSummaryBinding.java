/*
 * Holds typed references to the views of the activity_data_editing_summary layout: a LinearLayout
 * root, the apply and close buttons, two chip selection views and five text views. inflate builds
 * the view tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * then does one of two things: it returns a binding that holds all nine references, or it throws
 * with the name of the first id it could not find. The constructor is private, so a binding can
 * only be made through bind, and every binding has all nine views.
 */
package com.wellatec.myoperations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;

/**
 * View binding for layout activity_data_editing_summary, in the shape of the generated class.
 */
public final class ActivityDataEditingSummaryBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the view it receives to LinearLayout, so the
   * layout's root element must be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView editVarietyTitle;

  @NonNull
  public final ChipSelectionView materialClassificationChipSourceSelection;

  @NonNull
  public final TextView operationCount;

  @NonNull
  public final TextView originalProduct;

  @NonNull
  public final TextView selectProduct;

  @NonNull
  public final TextView showFields;

  @NonNull
  public final ChipSelectionView typeChipSourceSelection;

  /**
   * bind is the only caller, and it calls this only after all nine lookups have returned a view.
   */
  private ActivityDataEditingSummaryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton applyButton, @NonNull ImageButton closeButton, @NonNull TextView editVarietyTitle, @NonNull ChipSelectionView materialClassificationChipSourceSelection, @NonNull TextView operationCount, @NonNull TextView originalProduct, @NonNull TextView selectProduct, @NonNull TextView showFields, @NonNull ChipSelectionView typeChipSourceSelection) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.editVarietyTitle = editVarietyTitle;
    this.materialClassificationChipSourceSelection = materialClassificationChipSourceSelection;
    this.operationCount = operationCount;
    this.originalProduct = originalProduct;
    this.selectProduct = selectProduct;
    this.showFields = showFields;
    this.typeChipSourceSelection = typeChipSourceSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataEditingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataEditingSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, and the attach happens below
    // through addView, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_data_editing_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataEditingSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on the first null, and later views are not
    // searched; the return inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_variety_title;
      TextView editVarietyTitle = ViewBindings.findChildViewById(rootView, id);
      if (editVarietyTitle == null) {
        break missingId;
      }

      id = R.id.material_classification_chip_source_selection;
      ChipSelectionView materialClassificationChipSourceSelection = ViewBindings.findChildViewById(rootView, id);
      if (materialClassificationChipSourceSelection == null) {
        break missingId;
      }

      id = R.id.operation_count;
      TextView operationCount = ViewBindings.findChildViewById(rootView, id);
      if (operationCount == null) {
        break missingId;
      }

      id = R.id.original_product;
      TextView originalProduct = ViewBindings.findChildViewById(rootView, id);
      if (originalProduct == null) {
        break missingId;
      }

      id = R.id.select_product;
      TextView selectProduct = ViewBindings.findChildViewById(rootView, id);
      if (selectProduct == null) {
        break missingId;
      }

      id = R.id.show_fields;
      TextView showFields = ViewBindings.findChildViewById(rootView, id);
      if (showFields == null) {
        break missingId;
      }

      id = R.id.type_chip_source_selection;
      ChipSelectionView typeChipSourceSelection = ViewBindings.findChildViewById(rootView, id);
      if (typeChipSourceSelection == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of the wrong type fails here
      // rather than at inflate.
      return new ActivityDataEditingSummaryBinding((LinearLayout) rootView, applyButton, closeButton, editVarietyTitle, materialClassificationChipSourceSelection, operationCount, originalProduct, selectProduct, showFields, typeChipSourceSelection);
    }
    // getResourceName turns the int id into its full name, for example
    // com.wellatec.myoperations:id/close_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
