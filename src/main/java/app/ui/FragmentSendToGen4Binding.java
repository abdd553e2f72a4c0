/*
 * Gives typed access to the fragment_send_to_gen4 layout under a LinearLayout root: a button
 * container, cancel and next buttons, a close button and a FrameLayout. The constructor is
 * private, so every instance comes from bind. bind checks the five ids in a fixed order and throws
 * at the first one that is absent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_send_to_gen4, in the shape of the generated class.
 */
public final class FragmentSendToGen4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout listFragment;

  @NonNull
  public final Button nextButton;

  /**
   * Private, so each instance has had all five views found by bind.
   */
  private FragmentSendToGen4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonContainer, @NonNull Button cancelButton, @NonNull ImageButton closeButton, @NonNull FrameLayout listFragment, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.listFragment = listFragment;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendToGen4Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendToGen4Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent still provides layout params, and it is then
    // added manually. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_send_to_gen4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendToGen4Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a check breaks out of the block, id still names
    // the view that was not found.
    missingId: {
      id = R.id.button_container;
      // Only the container itself is required here; the cancel and next buttons are looked up
      // separately and must also be present.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list_fragment;
      FrameLayout listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSendToGen4Binding((LinearLayout) rootView, buttonContainer, cancelButton, closeButton, listFragment, nextButton);
    }
    // For example, a missing next_button produces "Missing required view with ID: " followed by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
