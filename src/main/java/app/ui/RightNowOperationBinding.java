/*
 * Binds the right_now_operation layout. bind finds five children by id, in order. For the included
 * operation card, it builds a nested OperationCardRightNowBinding from the found view before
 * checking the remaining ids. The root must be a LinearLayout. The first id not found ends the
 * lookup with a NullPointerException that names its resource.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellatec.myoperations.R;

/**
 * View binding for layout right_now_operation, in the shape of the generated class.
 */
public final class RightNowOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its root is the child found under
   * operation_card_right_now.
   */
  @NonNull
  public final OperationCardRightNowBinding operationCardRightNow;

  /**
   * Typed as plain View, so any view type under that id is accepted.
   */
  @NonNull
  public final View operationColorRectangle;

  @NonNull
  public final TextView operationTypeLabel;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final TextView speedValue;

  private RightNowOperationBinding(@NonNull LinearLayout rootView, @NonNull OperationCardRightNowBinding operationCardRightNow, @NonNull View operationColorRectangle, @NonNull TextView operationTypeLabel, @NonNull TextView speedUnit, @NonNull TextView speedValue) {
    this.rootView = rootView;
    this.operationCardRightNow = operationCardRightNow;
    this.operationColorRectangle = operationColorRectangle;
    this.operationTypeLabel = operationTypeLabel;
    this.speedUnit = speedUnit;
    this.speedValue = speedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightNowOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightNowOperationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's own root. A given parent only supplies
    // layout params unless attachToParent adds the root to it, and then parent must not be null.
    View root = inflater.inflate(R.layout.right_now_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightNowOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operation_card_right_now;
      View operationCardRightNow = ViewBindings.findChildViewById(rootView, id);
      if (operationCardRightNow == null) {
        break missingId;
      }
      // Binding the card here means a child missing inside the card raises the nested bind's
      // exception, naming that child. This happens before operation_color_rectangle and the later
      // ids are checked.
      OperationCardRightNowBinding binding_operationCardRightNow = OperationCardRightNowBinding.bind(operationCardRightNow);

      id = R.id.operation_color_rectangle;
      View operationColorRectangle = ViewBindings.findChildViewById(rootView, id);
      if (operationColorRectangle == null) {
        break missingId;
      }

      id = R.id.operation_type_label;
      TextView operationTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (operationTypeLabel == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeded.
      return new RightNowOperationBinding((LinearLayout) rootView, binding_operationCardRightNow, operationColorRectangle, operationTypeLabel, speedUnit, speedValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
