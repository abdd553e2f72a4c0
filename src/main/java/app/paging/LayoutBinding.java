/*
 * Binds the two required views of the inline name entry layout, a title text and an editable name,
 * to fields. inflate creates the layout and hands its root to bind. bind looks up each view by id
 * and throws, naming the id, when one is absent.
 */
package app.paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for layout fragment_inline_name_entry, in the shape of the generated class.
 */
public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText productName;

  public LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTitle, @NonNull EditText productName) {
    this.rootView = rootView;
    this.nameTitle = nameTitle;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always receives the layout's
    // own root. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inline_name_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, with id still holding the
    // missing view's id.
    missingId: {
      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.product_name;
      EditText productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBinding((ConstraintLayout) rootView, nameTitle, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
