/*
 * Wraps the material card's root LinearLayout and its label, title and unit text views. The
 * constructor is private and no inflate is offered, so callers get an instance only by binding a
 * view already in the hierarchy.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for the material card (material_card) of fragment_create_work, in the shape of the
 * generated class; d is the card itself.
 */
public final class CreateWorkMaterialCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unitTextView;

  private CreateWorkMaterialCardBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull TextView titleView, @NonNull TextView unitTextView) {
    this.rootView = rootView;
    // d and rootView are the same object, so d exposes through a public field what getRoot also
    // returns.
    this.d = rootView;
    this.labelView = labelView;
    this.titleView = titleView;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateWorkMaterialCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order label, title, unit, and the first missing one stops the rest; with
    // the title absent, id is R.id.title_view and the message names it even if the unit is missing
    // too.
    missingId: {
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unit_text_view;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the card root to be a
      // LinearLayout.
      return new CreateWorkMaterialCardBinding((LinearLayout) rootView, labelView, titleView, unitTextView);
    }
    // getResourceName turns the numeric id into its readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
