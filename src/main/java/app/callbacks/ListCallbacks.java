/*
 * Adapts one object to item-click, pull-to-refresh and Firebase deferred-provider callbacks.
 * onItemClick branches on kind: kind 1 toggles a crop name in CropListFragment's selection, and
 * any other kind records a picked company for VarietyCreationProductCompanyListFragment. onRefresh
 * and handle ignore kind and cast target directly, to a PlanWorkListFragment and a
 * DeferredNativeBridge. The fields are fixed at construction, so each instance serves exactly one
 * target.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.crash.DeferredNativeBridge;
import app.crash.NativeCrashBridge;
import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
import app.handlers.MyOperationViewModelFactory;
import app.managers.FieldsSyncManager;
import app.model.CompanyEntity;
import app.model.CropTypeData;
import app.productcompany.ProductCompanyListAdapter;
import app.lornetro.crop.CropListFragment;
import app.lornetro.crop.CropListViewModel;
import app.variety.VarietyCreationProductCompanyListViewModel;
import app.viewmodel.mapping.PlanTabViewModel;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.inline_creation.VarietyCreationProductCompanyListFragment;
import com.wellatec.myoperations.plan.PlanWorkListFragment;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * ListCallbacks
 * Shared callback object; {@link #kind} selects which handler runs against {@link #target}.
 */
public final class ListCallbacks implements ItemActionListener, SwipeRefreshLayout.OnRefreshListener, Deferred.DeferredHandler {
    /**
     * Read only by onItemClick: 1 selects the crop branch, any other value the company branch.
     */
    public final int kind;
    /**
     * Must match the type the handler expects for kind, or the cast throws ClassCastException.
     */
    public final Object target;

    public ListCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    CropListFragment fragment = (CropListFragment) target;
                    CropTypeData crop = (CropTypeData) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CropListViewModel viewModel = fragment.lorneTroCreationCropListViewModel;
                    Intrinsics.checkNotNullExpressionValue(crop, "crop");
                    // The selection holds crop names (see CropListViewModel.selectedCrops): a
                    // click adds the crop's name or removes it if it was already selected.
                    MutableLiveData<Set<String>> selectedCrops = viewModel.getSelectedCrops();
                    // A fresh LinkedHashSet keeps insertion order and leaves the set already held
                    // by the LiveData untouched; a null current value counts as empty.
                    Set<String> names = new LinkedHashSet<>();
                    if (selectedCrops.getValue() != null) {
                        names.addAll(selectedCrops.getValue());
                    }
                    // remove returns true only if the name was present, so add runs only for a new
                    // name. Example: with {"Corn","Wheat"}, a click on Corn leaves {"Wheat"}, and
                    // a click on Soy gives {"Corn","Wheat","Soy"}.
                    if (!names.remove(crop.getName())) {
                        names.add(crop.getName());
                    }
                    // LiveData.setValue must be called on the main thread.
                    selectedCrops.setValue(names);
                    return;
                }
            default:
                {
                    VarietyCreationProductCompanyListFragment fragment = (VarietyCreationProductCompanyListFragment) target;
                    CompanyEntity company = (CompanyEntity) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The fragment's own view model: same owner and factory, so the provider returns its instance.
                    VarietyCreationProductCompanyListViewModel viewModel = new ViewModelProvider(fragment, new MyOperationViewModelFactory((MyOperationApplication) fragment.requireContext().getApplicationContext())).get(VarietyCreationProductCompanyListViewModel.class);
                    // Stays null unless the fragment's adapter is a ProductCompanyListAdapter, so
                    // the full redraw below happens only in that case.
                    RecyclerView.Adapter adapterToRefresh = null;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("varietyCreationProductCompanyListViewModel");
                        throw null;
                    }
                    // The order is: store the company in the view model, mark it on the adapter,
                    // then redraw every row.
                    viewModel.getSelectedProductCompany().setValue(company);
                    GenericListAdapter<CompanyEntity> adapter = fragment.adapter;
                    boolean isCompanyAdapter = adapter instanceof ProductCompanyListAdapter;
                    ProductCompanyListAdapter companyAdapter;
                    if (isCompanyAdapter) {
                        companyAdapter = (ProductCompanyListAdapter) adapter;
                    } else {
                        companyAdapter = null;
                    }
                    if (companyAdapter != null) {
                        companyAdapter.setSelectedItem(company);
                    }
                    if (isCompanyAdapter) {
                        adapterToRefresh = (ProductCompanyListAdapter) adapter;
                    }
                    if (adapterToRefresh != null) {
                        adapterToRefresh.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }

    /**
     * Ignores kind. It requires an initialized planViewModel and a current org with a non-null id;
     * it then refreshes that org's repository and starts a fields sync for the same id. Without an
     * org or id it does nothing.
     */
    @Override
    public final void onRefresh() {
        PlanWorkListFragment fragment = (PlanWorkListFragment) this.target;
        int defaultIndex = PlanWorkListFragment.DEFAULT_INDEX4;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PlanTabViewModel planViewModel = fragment.planViewModel;
        if (planViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planViewModel");
            throw null;
        }
        OrgEntity currentOrg = ((MyOperationApplication) planViewModel.getApplication()).getCurrentOrg();
        if (currentOrg != null) {
            String id = currentOrg.getId();
            if (id != null) {
                planViewModel.getZalmeLorRepository().refresh(id);
                // getClass acts only as a null check on the fields manager, because the sync
                // itself goes through the FieldsSyncManager.INSTANCE singleton with a null second
                // argument.
                planViewModel.getFieldsManager().getClass();
                FieldsSyncManager.INSTANCE.syncFieldsForOrgId(id, null);
            }
        }
    }

    /**
     * Runs when the deferred component becomes available. It logs at DEBUG level (3 is Log.DEBUG)
     * only if that tag is loggable, then installs the provided bridge.
     */
    @Override
    public final void handle(Provider provider) {
        DeferredNativeBridge deferredNativeBridge = (DeferredNativeBridge) this.target;
        deferredNativeBridge.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's value must be a NativeCrashBridge or this cast throws ClassCastException.
        NativeCrashBridge nativeCrashBridge = (NativeCrashBridge) provider.get();
        deferredNativeBridge.delegate.set(nativeCrashBridge);
    }
}
