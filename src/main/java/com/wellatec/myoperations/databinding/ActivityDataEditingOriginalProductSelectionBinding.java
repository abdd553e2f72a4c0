/*
 * Holds the root ConstraintLayout and six child views of one layout, each passed in by the
 * constructor and kept in a final field. The class does no lookup itself, so callers must find
 * every view first and pass them in this exact parameter order.
 */
package com.wellatec.myoperations.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_data_editing_original_product_selection, in the shape of the
 * generated class; the activity looks the views up itself and hands them in.
 */
public final class ActivityDataEditingOriginalProductSelectionBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout genericListContainer;

  @NonNull
  public final TextView selectVarietyText;

  /**
   * Three guidelines (start, end, top) are held so callers can reach them, though the class itself
   * never reads them.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  public ActivityDataEditingOriginalProductSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull Guideline endGuideline, @NonNull FrameLayout genericListContainer, @NonNull TextView selectVarietyText, @NonNull Guideline startGuideline, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.endGuideline = endGuideline;
    this.genericListContainer = genericListContainer;
    this.selectVarietyText = selectVarietyText;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  /**
   * Returns the ConstraintLayout type rather than View, which ViewBinding allows, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
