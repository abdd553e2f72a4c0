/*
 * Wraps the inflated root of layout fragment_inline_creation_list as a view binding. Both inflate
 * overloads inflate the layout, attach it if asked, and hand it to bind, which casts it to
 * ConstraintLayout; getRoot returns that root.
 */
package viewroot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_inline_creation_list, in the shape of the generated class.
 */
public final class RootLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps bind on the layout's own root,
    // not the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.fragment_inline_creation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the root is no ConstraintLayout.
    return new RootLayoutBinding((ConstraintLayout) rootView);
  }
}
