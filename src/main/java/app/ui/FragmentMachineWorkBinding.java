/*
 * Gives typed access to the machine-work layout: an empty-state text, a list and a plan-work
 * button under a LinearLayout root. The constructor is private, so instances can only be obtained
 * through inflate or bind. bind checks the three ids in order and throws, naming the first one
 * that is absent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_machine_work, in the shape of the generated class.
 */
public final class FragmentMachineWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyWorkView;

  @NonNull
  public final RecyclerView ixmeToRecycler;

  @NonNull
  public final MaterialButton planWorkButton;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private FragmentMachineWorkBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyWorkView, @NonNull RecyclerView ixmeToRecycler, @NonNull MaterialButton planWorkButton) {
    this.rootView = rootView;
    this.emptyWorkView = emptyWorkView;
    this.ixmeToRecycler = ixmeToRecycler;
    this.planWorkButton = planWorkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMachineWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMachineWorkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent can supply layout params, and
    // it is then attached by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_machine_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMachineWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break id names the missing view. The first
    // failure in this order ends the lookup.
    missingId: {
      id = R.id.empty_work_view;
      TextView emptyWorkView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorkView == null) {
        break missingId;
      }

      id = R.id.ixme_to_recycler;
      RecyclerView ixmeToRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ixmeToRecycler == null) {
        break missingId;
      }

      id = R.id.plan_work_button;
      MaterialButton planWorkButton = ViewBindings.findChildViewById(rootView, id);
      if (planWorkButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMachineWorkBinding((LinearLayout) rootView, emptyWorkView, ixmeToRecycler, planWorkButton);
    }
    // The full resource name is put into the NullPointerException message, so the failure names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
