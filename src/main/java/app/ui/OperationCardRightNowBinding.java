/*
 * Binds the operation_card_right_now layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up seven children by id and creates the instance only when
 * every one is found. The first child that is not found stops the lookup and raises a
 * NullPointerException naming its resource, so a caller gets either a fully populated binding or
 * an exception. RightNowOperationBinding calls bind on the card it finds inside its own layout.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for layout operation_card_right_now, in the shape of the generated class.
 */
public final class OperationCardRightNowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextProvider;

  @NonNull
  public final TextView endProvider;

  @NonNull
  public final ImageView ivBoundary;

  @NonNull
  public final ProgressBar metaProvider;

  @NonNull
  public final TextView rangeProvider;

  @NonNull
  public final TextView startProvider;

  @NonNull
  public final TextView typeProvider;

  private OperationCardRightNowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contextProvider, @NonNull TextView endProvider, @NonNull ImageView ivBoundary, @NonNull ProgressBar metaProvider, @NonNull TextView rangeProvider, @NonNull TextView startProvider, @NonNull TextView typeProvider) {
    this.rootView = rootView;
    this.contextProvider = contextProvider;
    this.endProvider = endProvider;
    this.ivBoundary = ivBoundary;
    this.metaProvider = metaProvider;
    this.rangeProvider = rangeProvider;
    this.startProvider = startProvider;
    this.typeProvider = typeProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationCardRightNowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationCardRightNowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the
    // parent, and bind needs the layout's own root. A given parent still supplies layout params.
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.operation_card_right_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationCardRightNowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first id that was not found.
    int id;
    missingId: {
      id = R.id.context_provider;
      LinearLayout contextProvider = ViewBindings.findChildViewById(rootView, id);
      if (contextProvider == null) {
        break missingId;
      }

      id = R.id.end_provider;
      TextView endProvider = ViewBindings.findChildViewById(rootView, id);
      if (endProvider == null) {
        break missingId;
      }

      id = R.id.iv_boundary;
      ImageView ivBoundary = ViewBindings.findChildViewById(rootView, id);
      if (ivBoundary == null) {
        break missingId;
      }

      id = R.id.meta_provider;
      ProgressBar metaProvider = ViewBindings.findChildViewById(rootView, id);
      if (metaProvider == null) {
        break missingId;
      }

      id = R.id.range_provider;
      TextView rangeProvider = ViewBindings.findChildViewById(rootView, id);
      if (rangeProvider == null) {
        break missingId;
      }

      id = R.id.start_provider;
      TextView startProvider = ViewBindings.findChildViewById(rootView, id);
      if (startProvider == null) {
        break missingId;
      }

      id = R.id.type_provider;
      TextView typeProvider = ViewBindings.findChildViewById(rootView, id);
      if (typeProvider == null) {
        break missingId;
      }

      // The cast raises ClassCastException if bind was given a root that is not a LinearLayout.
      return new OperationCardRightNowBinding((LinearLayout) rootView, contextProvider, endProvider, ivBoundary, metaProvider, rangeProvider, startProvider, typeProvider);
    }
    // Reached only through a break; the id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
