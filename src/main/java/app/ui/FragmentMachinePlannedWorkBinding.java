/*
 * Binds the layout that holds a single MachinePlannedWorkAbstractView, using the data-binding base
 * class with no variables or expressions. The constructor maps the one view that has an id into
 * slot 1 of a two-slot array. It then tags the root and marks the binding dirty. executeBindings
 * only clears that mark. The static inflate and bind methods pass the work to DataBindingUtil.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.plan.machine.MachinePlannedWorkAbstractView;

/**
 * Data binding for layout fragment_machine_planned_work, in the shape of the generated class with
 * its implementation folded in. The layout binds no expressions, so there is nothing to execute.
 */
public class FragmentMachinePlannedWorkBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.planned_work_view, 1);
  }

  @NonNull
  public final MachinePlannedWorkAbstractView plannedWorkView;

  private long mDirtyFlags = -1L;

  public FragmentMachinePlannedWorkBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 2 is the array length: the root in slot 0 plus planned_work_view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentMachinePlannedWorkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.plannedWorkView = (MachinePlannedWorkAbstractView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The binding starts dirty, so the first executeBindings runs and clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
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
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written here; clearing the flag is the whole of the work.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentMachinePlannedWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged; the binding type is inferred from the declared
    // return type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_machine_planned_work, root, attachToRoot);
  }

  public static FragmentMachinePlannedWorkBinding bind(@NonNull View view) {
    // Returns whatever DataBindingUtil binds to the view; unlike inflate, this method has no
    // NonNull annotation.
    return DataBindingUtil.bind(view);
  }
}
