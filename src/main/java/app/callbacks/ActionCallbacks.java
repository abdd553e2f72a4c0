/*
 * Adapts one object to several UI and task callback interfaces, so a single instance can be
 * registered for item clicks, pull-to-refresh, map polygon clicks and task continuations. The two
 * fields are set once in the constructor and read by every handler. onItemClick and onRefresh
 * branch on kind to decide what type target is and what to do with it. onPolygonClick and then
 * ignore kind and cast target directly, so they only work on instances built with a
 * MapFragmentBase or a TaskCompletionSource as target.
 */
package app.callbacks;


import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chemicals.ChemicalProductsFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.dispatch4.ItemActionListener;
import app.zallevio.ZalleVioListFragment;
import productcreation.ProductTypeListFragment;
import app.creatework.ProductTypeListener;
import app.map.MapFragmentBase;
import app.model.CropTypeData;
import app.repository.ProductViewModel;
import app.repository.LorneTroRepository;
import app.lornetro.SetupTabProductsLorneTroViewModel;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data_editing.editing_flow.crop_selection.BelroZaCropListFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.jvm.internal.Intrinsics;
import setup.lornetro.LorneTroProductsFragment;
import setup_tab.products.chemical.ChemicalsViewModel;
import java.util.Objects;

/**
 * ActionCallbacks
 * Shared callback object; {@link #kind} selects which handler runs against {@link #target}.
 */
public final class ActionCallbacks implements ItemActionListener, ZalleVioListFragment.ZalleVioCallbacks,
        GoogleMap.OnPolygonClickListener, SwipeRefreshLayout.OnRefreshListener, Continuation {
    /**
     * Branch selector: onItemClick treats 1 specially and sends every other value to its default
     * branch; onRefresh does the same with 5.
     */
    public final int kind;
    /**
     * Receiver of every handler; its runtime type must match the branch that kind selects,
     * otherwise the cast in that branch throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments are target then kind, the reverse of the field order.
     */
    public ActionCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 records a picked crop and pops the current destination; any other kind forwards a
     * product type string to the parent fragment.
     */
    @Override
    public final void onItemClick(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    BelroZaCropListFragment fragment = (BelroZaCropListFragment) target;
                    CropTypeData crop = (CropTypeData) value;
                    // Fails fast if the instance was built with a null target.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The crop is stored in the view model before navigateUp, so the selection is
                    // already set when this destination leaves the back stack.
                    fragment.getViewModel().setRepository(crop);
                    NavHostFragment.findNavController(fragment).navigateUp();
                    return;
                }
            default:
                {
                    Fragment fragment = (Fragment) target;
                    // Any non-String value throws ClassCastException here, and a null one fails
                    // the check just below.
                    String type = (String) value;
                    int staticId = ProductTypeListFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(type, "type");
                    Fragment parentFragment = fragment.getParentFragment();
                    ProductTypeListener listener;
                    // With no parent, or a parent that is not a ProductTypeListener, listener
                    // stays null and the selection is dropped without error.
                    if (parentFragment instanceof ProductTypeListener) {
                        listener = (ProductTypeListener) parentFragment;
                    } else {
                        listener = null;
                    }
                    if (listener != null) {
                        listener.onProductTypeSelected(type);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 5 syncs chemical products and any other kind syncs LorneTro products; in both cases the
     * sync runs only when a current org with a non-null id exists, so with no org selected a
     * refresh does nothing.
     */
    @Override
    public final void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                {
                    ChemicalProductsFragment fragment = (ChemicalProductsFragment) target;
                    int staticId = ChemicalProductsFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChemicalsViewModel chemicalsViewModel = fragment.viewModel;
                    if (chemicalsViewModel == null) {
                        // This call always throws, so the following throw null is never reached;
                        // it only closes the branch for the compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
                        throw null;
                    }
                    OrgEntity value = chemicalsViewModel.getApplication().getCurrentOrg();
                    if (value != null) {
                        String id = value.getId();
                        ProductViewModel chemicalRepository = chemicalsViewModel.getChemicalRepository();
                        // Calling getClass on a null repository throws NullPointerException, so
                        // this line doubles as a null check.
                        chemicalRepository.getClass();
                        if (id != null) {
                            chemicalRepository.sync(id);
                        }
                    }
                    return;
                }
            default:
                {
                    LorneTroProductsFragment fragment = (LorneTroProductsFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SetupTabProductsLorneTroViewModel lorneTroProductsViewModel = fragment.lorneTroProductsViewModel;
                    if (lorneTroProductsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lorneTroProductsViewModel");
                        throw null;
                    }
                    OrgEntity value = lorneTroProductsViewModel.getApplication().getCurrentOrg();
                    if (value != null) {
                        String id = value.getId();
                        LorneTroRepository lorneTroRepository = lorneTroProductsViewModel.getLorneTroRepository();
                        lorneTroRepository.getClass();
                        if (id != null) {
                            lorneTroRepository.sync(id);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Ignores kind; the target must be a MapFragmentBase, and the tapped polygon is handed
     * straight to it.
     */
    @Override
    public final void onPolygonClick(Polygon polygon) {
        MapFragmentBase fragment = (MapFragmentBase) this.target;
        int initialValue = MapFragmentBase.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(polygon, "polygon");
        fragment.showPolygonInfo(polygon);
    }

    /**
     * Copies the finished task's outcome into the TaskCompletionSource held as target; the trySet
     * calls return false instead of throwing if that source was already completed, and the
     * continuation itself yields null.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that reports no exception throws NullPointerException here rather than
            // completing the source.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }
}
