/*
 * Declares the views of fragment_create_work that code reaches by field, including nested bindings
 * for the header, footer and material card, plus the RateEntryViewModel slot that a subclass fills
 * through setViewModel. Callers get an instance from inflate or bind. Both hand the work to
 * DataBindingUtil and return its result as this type through the generic return. Every view field
 * is final and set once in the constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.creatework.RateEntryViewModel;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView;

/**
 * Data binding for layout fragment_create_work, in the shape of the generated base class;
 * {@link FragmentCreateWorkBinding} is its implementation.
 */
public abstract class CreateWorkBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Nested binding whose sideButton comes from the create_work_footer layout.
   */
  @NonNull
  public final CreateWorkFooterBinding footer;

  @NonNull
  public final CreateWorkHeaderBinding header;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final EnterRateAndUnitView averageMoisturePercentage;

  @NonNull
  public final EnterRateAndUnitView enterRateAndUnit;

  @NonNull
  public final CreateWorkMaterialCardBinding materialCard;

  /** Turns rate entry on; two-way bound to viewModel.rateChecked. */
  @NonNull
  public final CompoundButton rateSwitch;

  @NonNull
  public final ChipSelectionView unitChips;

  @NonNull
  public final ChipSelectionView workTypeChips;

  @NonNull
  public final ChipSelectionView workTypeGroup;

  /** The create-work layout includes no operation card, so this stays null (ValueObserver kind 4 then skips its image). */
  @Nullable
  public final OperationCardBindingBase binding = null;

  /**
   * Holds the model that getViewModel returns; until something assigns it, getViewModel returns
   * null.
   */
  @Nullable
  protected RateEntryViewModel mViewModel;

  protected CreateWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendar, MaterialButton cancelButton, MaterialButton doneButton,
      CreateWorkFooterBinding footer, CreateWorkHeaderBinding header, ImageButton infoButton,
      EnterRateAndUnitView averageMoisturePercentage, EnterRateAndUnitView enterRateAndUnit,
      CreateWorkMaterialCardBinding materialCard, CompoundButton rateSwitch, ChipSelectionView unitChips,
      ChipSelectionView workTypeChips, ChipSelectionView workTypeGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.footer = footer;
    this.header = header;
    this.infoButton = infoButton;
    this.averageMoisturePercentage = averageMoisturePercentage;
    this.enterRateAndUnit = enterRateAndUnit;
    this.materialCard = materialCard;
    this.rateSwitch = rateSwitch;
    this.unitChips = unitChips;
    this.workTypeChips = workTypeChips;
    this.workTypeGroup = workTypeGroup;
  }

  public abstract void setViewModel(@Nullable RateEntryViewModel viewModel);

  @Nullable
  public RateEntryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * DataBindingUtil inflates fragment_create_work and creates the binding for it; attachToRoot
   * adds the view to root, as LayoutInflater does.
   */
  @NonNull
  public static CreateWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_work, root, attachToRoot);
  }

  /**
   * With no parent the view is left detached and takes no layout params from a parent; the caller
   * must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static CreateWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view already inflated from fragment_create_work; the result type follows from the
   * generic DataBindingUtil.bind.
   */
  public static CreateWorkBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
