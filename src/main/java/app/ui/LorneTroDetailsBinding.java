/*
 * Gives typed access to the fragment_tank_mix_details layout: a close button, a details list, a
 * select button and a title under a ConstraintLayout root. inflate creates the views and then
 * calls bind. bind finds each view by id in order and throws, naming the first one that is
 * missing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_tank_mix_details, in the shape of the generated class.
 */
public final class LorneTroDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final MaterialButton selectLorneTroButton;

  @NonNull
  public final TextView title;

  /**
   * This constructor is public, so a caller can assemble a binding from views it already holds,
   * and bind's checks are then skipped.
   */
  public LorneTroDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull RecyclerView detailsRecyclerView, @NonNull MaterialButton selectLorneTroButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.detailsRecyclerView = detailsRecyclerView;
    this.selectLorneTroButton = selectLorneTroButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorneTroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorneTroDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent supplies layout params, and it
    // is then attached by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tank_mix_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorneTroDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it set to the missing view. Later views
    // are not checked once one fails.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.details_recycler_view;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      // The field selectLorneTroButton holds the view whose id is select_tank_mix_button; the
      // field and id names differ.
      id = R.id.select_tank_mix_button;
      MaterialButton selectLorneTroButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLorneTroButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LorneTroDetailsBinding((ConstraintLayout) rootView, closeButton, detailsRecyclerView, selectLorneTroButton, title);
    }
    // The id is turned into its full resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
