package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Data binding for layout view_field_section (the operation card), in the shape of the generated base
 * class; OperationCardBinding binds it. The views are the layout's binding_1..binding_6 slots in order:
 * title, selected icon, subtitle, label, value, unit.
 */
public abstract class OperationCardBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView valueView;

  /** The card layout has no image of its own (ValueObserver kind 4 skips the load when this is null). */
  @Nullable
  public final ImageView imageView = null;

  @Nullable
  protected Object selectedItem;

  @Nullable
  protected String unitText;

  @Nullable
  protected String hintText;

  @Nullable
  protected LiveData<String> valueLiveData;

  @Nullable
  protected LiveData<String> labelLiveData;

  @Nullable
  protected LiveData<String> subtitleLiveData;

  @Nullable
  protected LiveData<String> titleLiveData;

  protected OperationCardBindingBase(Object _bindingComponent, View _root, TextView valueView,
      ConstraintLayout cardView, TextView labelView, TextView unitTextView, TextView titleView,
      ImageView selectedIcon, TextView subtitleView) {
    super(_bindingComponent, _root, 4);
    this.valueView = valueView;
    this.cardView = cardView;
    this.labelView = labelView;
    this.unitTextView = unitTextView;
    this.titleView = titleView;
    this.selectedIcon = selectedIcon;
    this.subtitleView = subtitleView;
  }

  public abstract void setSubtitleLiveData(@Nullable MediatorLiveData subtitle);

  public abstract void setTitleLiveData(@Nullable MediatorLiveData title);

  public abstract void setValueLiveData(@Nullable MediatorLiveData value);

  public abstract void setUnitText(@Nullable String unitText);

  public abstract void setSelectedItem(@Nullable Object selectedItem);

  public abstract void setHintText(@Nullable String hintText);

  public abstract void setLabelLiveData(@Nullable MutableLiveData label);

  /** Called with the local field id of the LiveData that changed (0..3); true marks the binding dirty. */
  public abstract boolean i(int localFieldId, int fieldId, Object object);

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return i(localFieldId, fieldId, object);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
