/*
 * Wraps the create_work_footer root LinearLayout and its side button. inflate always inflates
 * detached, adds the view to parent when asked, then passes it to bind, which looks the button up
 * and throws if it is absent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;

/**
 * View binding for layout create_work_footer, in the shape of the generated class.
 */
public final class CreateWorkFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton sideButton;

  private CreateWorkFooterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton sideButton) {
    this.rootView = rootView;
    this.sideButton = sideButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateWorkFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateWorkFooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the footer's own root rather than parent, so bind gets
    // the right view; attaching is then done by hand.
    View root = inflater.inflate(R.layout.create_work_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateWorkFooterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the lookup failed, and id still holds the id that was not
    // found.
    missingId: {
      id = R.id.side_button;
      MaterialButton sideButton = ViewBindings.findChildViewById(rootView, id);
      if (sideButton == null) {
        break missingId;
      }

      return new CreateWorkFooterBinding((LinearLayout) rootView, sideButton);
    }
    // Turns the failing id into its resource name so the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
