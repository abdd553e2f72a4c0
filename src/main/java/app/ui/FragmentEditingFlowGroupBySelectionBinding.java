/*
 * Gives typed access to the group-by selection layout: apply and close buttons, a search field, a
 * list and a separator view, all under a ConstraintLayout root. inflate creates the layout and
 * then calls bind. bind finds the five views by id in a fixed order and throws at the first one
 * that is missing. As a result, a binding returned by bind has every field set. The binding keeps
 * no state beyond these references.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_editing_flow_group_by_selection, in the shape of the generated class.
 */
public final class FragmentEditingFlowGroupBySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final SearchView editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This constructor is public, so callers can pass views in directly, and the id checks in bind
   * are then skipped.
   */
  public FragmentEditingFlowGroupBySelectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton applyButton, @NonNull View bottomSeparatorView, @NonNull MaterialButton closeButton, @NonNull SearchView editSearch, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomSeparatorView = bottomSeparatorView;
    this.closeButton = closeButton;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditingFlowGroupBySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditingFlowGroupBySelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent still shapes the layout params, and it is
    // then added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_editing_flow_group_by_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditingFlowGroupBySelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the view that was not found. Only
    // the first absent view in this order is reported.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_separator_view;
      // This view is looked up as a plain View, so a view of any type with this id passes the
      // check.
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_search;
      SearchView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentEditingFlowGroupBySelectionBinding((ConstraintLayout) rootView, applyButton, bottomSeparatorView, closeButton, editSearch, recyclerView);
    }
    // If recycler_view is absent, for example, the message is "Missing required view with ID: "
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
