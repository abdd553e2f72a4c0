/*
 * Binds the three views of the merge_bottom_buttons layout: an apply button, a separator and a
 * close button. The layout is a merge, so inflate adds its children straight into the given
 * parent, and bind then uses that parent as the root. The alias fields hold the same two button
 * objects, so a listener set through nextButton or primaryButton lands on applyButton, and one set
 * through backButton or secondaryButton lands on closeButton.
 */
package app.bottombuttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;

/**
 * View binding for layout merge_bottom_buttons, in the shape of the generated class.
 */
public final class MergeBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final MaterialButton closeButton;

  /** Same view as {@link #applyButton}; callers use this name. */
  @NonNull
  public final MaterialButton nextButton;

  /** Same view as {@link #closeButton}; callers use this name. */
  @NonNull
  public final MaterialButton backButton;

  /** Same view as {@link #applyButton}; callers use this name. */
  @NonNull
  public final MaterialButton primaryButton;

  /** Same view as {@link #closeButton}; callers use this name. */
  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Private, so bind is the only way to build one, and it only does so after all three views are
   * found.
   */
  private MergeBottomButtonsBinding(@NonNull View rootView, @NonNull MaterialButton applyButton, @NonNull View bottomSeparatorView, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomSeparatorView = bottomSeparatorView;
    this.closeButton = closeButton;
    this.nextButton = applyButton;
    this.backButton = closeButton;
    this.primaryButton = applyButton;
    this.secondaryButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeBottomButtonsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own and cannot be inflated without a parent to receive its
    // children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which is why parent itself is then
    // passed to bind.
    inflater.inflate(R.layout.merge_bottom_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeBottomButtonsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_separator_view;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new MergeBottomButtonsBinding(rootView, applyButton, bottomSeparatorView, closeButton);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
