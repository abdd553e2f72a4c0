/*
 * Connects the create-work layout to a RateEntryViewModel through the data-binding base class. The
 * constructor collects the thirteen views that have ids into an array by index and hands them to
 * the parent type. The included header, footer and material card are wrapped in their own bindings
 * first. The constructor then marks the binding dirty. The only live connection is the rate
 * switch: setViewModel installs a listener that copies each checked change into the view model.
 * All reads and writes of the dirty flags hold the instance lock.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.creatework.RateEntryViewModel;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView;

/**
 * Implementation of {@link CreateWorkBinding}, in the shape of the generated class. The layout's one
 * binding is the rate switch's two-way android:checked="@={viewModel.rateChecked}".
 */
public class FragmentCreateWorkBinding extends CreateWorkBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
   * these slots start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.calendar, 2);
    sViewsWithIds.put(R.id.work_type_chips, 3);
    sViewsWithIds.put(R.id.work_type_group, 4);
    sViewsWithIds.put(R.id.unit_chips, 5);
    sViewsWithIds.put(R.id.enter_rate_and_unit, 6);
    sViewsWithIds.put(R.id.average_moisture_percentage, 7);
    sViewsWithIds.put(R.id.info_button, 8);
    sViewsWithIds.put(R.id.footer, 9);
    sViewsWithIds.put(R.id.cancel_button, 10);
    sViewsWithIds.put(R.id.done_button, 11);
    sViewsWithIds.put(R.id.material_card, 12);
    sViewsWithIds.put(R.id.rate_switch, 13);
  }

  /**
   * A nonzero value means bindings are pending. All bits start set until the constructor's call to
   * invalidateAll replaces them.
   */
  private long mDirtyFlags = -1L;

  public FragmentCreateWorkBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 14 is the array length: the root in slot 0 plus slots 1 through 13 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private FragmentCreateWorkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index follows sViewsWithIds. For example, 13 is rate_switch cast to CompoundButton and
    // 7 is average_moisture_percentage. Slots 1, 9 and 12 are bound through their own bind
    // methods.
    super(bindingComponent, root, 0, (CalendarView) bindings[2], (MaterialButton) bindings[10],
        (MaterialButton) bindings[11], CreateWorkFooterBinding.bind((View) bindings[9]),
        CreateWorkHeaderBinding.bind((View) bindings[1]), (ImageButton) bindings[8],
        (EnterRateAndUnitView) bindings[7], (EnterRateAndUnitView) bindings[6],
        CreateWorkMaterialCardBinding.bind((View) bindings[12]), (CompoundButton) bindings[13],
        (ChipSelectionView) bindings[5], (ChipSelectionView) bindings[3], (ChipSelectionView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // requestRebind asks the base class to schedule executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so the generic setter cannot set any variable; the view model
    // can only be supplied through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable RateEntryViewModel viewModel) {
    // Each call replaces the switch's listener. Passing null removes it, so the previous view
    // model stops receiving switch changes.
    this.mViewModel = viewModel;
    // The switch writes its state back to rateChecked (the inverse binding).
    rateSwitch.setOnCheckedChangeListener(viewModel == null ? null
        : (button, checked) -> viewModel.getRateChecked().setValue(checked));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so a field change never causes a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending flags without writing to any view; the switch is not set from rateChecked
    // here.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
