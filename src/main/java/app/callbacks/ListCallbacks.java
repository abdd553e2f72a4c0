package app.callbacks;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.crash.DeferredNativeBridge;
import app.crash.NativeCrashBridge;
import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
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

import java.util.List;
import java.util.Set;

/**
 * ListCallbacks
 * Shared callback object; {@link #kind} selects which handler runs against {@link #target}.
 */
public final class ListCallbacks implements ItemActionListener, SwipeRefreshLayout.f_2, Deferred.DeferredHandler {
    public final int kind;
    public final Object target;

    public ListCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 toggles a crop in the selection. Other kinds record the chosen company and refresh
     * the company adapter.
     */
    @Override
    public final void accept2(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    CropListFragment fragment = (CropListFragment) target;
                    CropTypeData crop = (CropTypeData) value;
                    int staticId = CropListFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CropListViewModel viewModel = fragment.getCropViewModel();
                    Intrinsics.checkNotNullExpressionValue(crop, "crop");
                    LiveData selectedIds = viewModel.selectedIds;
                    Set ids = (Set) selectedIds.getValue();
                    m0_2<List<CropTypeData>> selectedCrops = viewModel.selectedCrops;
                    List<CropTypeData> crops = selectedCrops.getValue();
                    // With no crop list yet, nothing changes and nothing is published.
                    if (crops != null) {
                        if (crops.contains(crop)) {
                            // Removing a listed crop also drops its id from the selected ids.
                            crops.remove(crop);
                            Set currentIds = (Set) selectedIds.getValue();
                            if (currentIds != null) {
                                currentIds.remove(crop.id);
                            }
                        } else {
                            int preselected;
                            // A null id set counts as the crop not being preselected.
                            if (ids != null) {
                                boolean contains = ids.contains(crop.id);
                                preselected = 1;
                                if (!contains) {
                                    preselected = 0;
                                }
                            } else {
                                preselected = 0;
                            }
                            // A preselected crop that is not in the list is deselected instead of added
                            if (preselected != 0) {
                                Set currentIds = (Set) selectedIds.getValue();
                                if (currentIds != null) {
                                    currentIds.remove(crop.id);
                                }
                            } else {
                                crops.add(crop);
                            }
                        }
                        // The mutated list is set back so the change is published.
                        selectedCrops.setValue(crops);
                    }
                    return;
                }
            default:
                {
                    VarietyCreationProductCompanyListFragment fragment = (VarietyCreationProductCompanyListFragment) target;
                    CompanyEntity company = (CompanyEntity) value;
                    int staticId = VarietyCreationProductCompanyListFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    VarietyCreationProductCompanyListViewModel viewModel = fragment.varietyViewModel;
                    RecyclerView.f_2 adapterToRefresh = null;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("varietyCreationProductCompanyListViewModel");
                        throw null;
                    }
                    viewModel.selectedCompany.setValue(company);
                    GenericListAdapter<CompanyEntity> adapter = fragment.adapter;
                    // Only a ProductCompanyListAdapter receives the selected company and is
                    // refreshed. Other adapters are left untouched.
                    boolean isCompanyAdapter = adapter instanceof ProductCompanyListAdapter;
                    ProductCompanyListAdapter companyAdapter;
                    if (isCompanyAdapter) {
                        companyAdapter = (ProductCompanyListAdapter) adapter;
                    } else {
                        companyAdapter = null;
                    }
                    if (companyAdapter != null) {
                        companyAdapter.selectedCompany = company;
                    }
                    if (isCompanyAdapter) {
                        adapterToRefresh = (ProductCompanyListAdapter) adapter;
                    }
                    if (adapterToRefresh != null) {
                        adapterToRefresh.q();
                    }
                    return;
                }
        }
    }

    /**
     * Reloads work definitions and syncs fields for the current organization. Without an
     * organization or an id, nothing is reloaded.
     */
    @Override
    public final void a() {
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
                planViewModel.zalmeLorRepository.refresh(id);
                planViewModel.fieldsManager.getClass();
                FieldsSyncManager.syncFieldsForOrgId(id, null);
            }
        }
    }

    /**
     * Runs once the native crash component is provided and stores it as the bridge's delegate.
     */
    @Override
    public final void handle(Provider provider) {
        DeferredNativeBridge deferredNativeBridge = (DeferredNativeBridge) this.target;
        deferredNativeBridge.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeCrashBridge nativeCrashBridge = (NativeCrashBridge) provider.get();
        deferredNativeBridge.delegate.set(nativeCrashBridge);
    }
}
