/*
 * Holds the root and twelve child views of one layout as final references, all set by the single
 * constructor and never reassigned. Unlike ListBinding and MachineTodayBinding it has no inflate
 * or bind method, so the caller finds each view and passes it in. The @NonNull marks are
 * annotations only and are not checked at run time. Callers reach the children through the public
 * fields and the root only through getRoot.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout fragment_inline_product_creation_summary, in the shape of the generated class.
 */
public final class FilterViewModel2 implements ViewBinding {
  /**
   * Private, unlike the children, so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton applyButton;
  @NonNull
  public final EditText brandValue;
  @NonNull
  public final CheckBox carrierCheckbox;
  @NonNull
  public final TextView carrierTitle;
  @NonNull
  public final MaterialButton closeButton;
  @NonNull
  public final EditText epaRegistrationValue;
  @NonNull
  public final EditText formValue;
  @NonNull
  public final EditText productName;
  @NonNull
  public final CheckBox restrictedUseCheckbox;
  @NonNull
  public final TextView restrictedUseTitle;
  @NonNull
  public final CoordinatorLayout snackbarContainer;
  @NonNull
  public final EditText typeValue;

  /**
   * Arguments follow the field order, and several share a type: five EditTexts, two CheckBoxes,
   * two TextViews and two MaterialButtons. Swapping two of the same type still compiles but binds
   * the wrong view.
   */
  public FilterViewModel2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton applyButton,
      @NonNull EditText brandValue, @NonNull CheckBox carrierCheckbox, @NonNull TextView carrierTitle,
      @NonNull MaterialButton closeButton, @NonNull EditText epaRegistrationValue,
      @NonNull EditText formValue, @NonNull EditText productName,
      @NonNull CheckBox restrictedUseCheckbox, @NonNull TextView restrictedUseTitle,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull EditText typeValue) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.brandValue = brandValue;
    this.carrierCheckbox = carrierCheckbox;
    this.carrierTitle = carrierTitle;
    this.closeButton = closeButton;
    this.epaRegistrationValue = epaRegistrationValue;
    this.formValue = formValue;
    this.productName = productName;
    this.restrictedUseCheckbox = restrictedUseCheckbox;
    this.restrictedUseTitle = restrictedUseTitle;
    this.snackbarContainer = snackbarContainer;
    this.typeValue = typeValue;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
