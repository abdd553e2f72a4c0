/*
 * Holds the views of the area-edit layout: the root ConstraintLayout, a RecyclerView and a
 * TabLayout. inflate creates the layout and hands the root to bind, which looks up each required
 * child by id and builds the binding only if both are found. A missing child stops binding with a
 * NullPointerException that names its resource.
 */
package app.oblanex.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_editing_flow_area_edit, in the shape of the generated class.
 * The int the caller passes first is not used.
 */
public final class FragmentBelroZaAreaEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  public FragmentBelroZaAreaEditBinding(int mergedClassIndex, @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelroZaAreaEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBelroZaAreaEditBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only added by hand when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editing_flow_area_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelroZaAreaEditBinding bind(@NonNull View rootView) {
    // id keeps the id being searched, so after a break out of the labeled block it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new FragmentBelroZaAreaEditBinding(0, (ConstraintLayout) rootView, recyclerView, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
