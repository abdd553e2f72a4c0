/*
 * Routes LiveData updates to one of ten UI reactions. kind, fixed at construction, picks the
 * reaction, and owner is the screen, adapter, view model or filter that reaction acts on. Kinds 0
 * to 8 each cast owner and the emitted value to their own types; any other kind treats owner as a
 * GenericListFilter and the value as its new filter list. Most branches push the value into an
 * adapter, view or field and then refresh what shows it; two only trigger a search refresh or a
 * close. Owner and value are cast without checks, so kind must match both the owner passed in and
 * the LiveData being observed.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import analyze.AnalyzeFragment;

import app.bottombuttons.MergeBottomButtonsBinding;

import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.wellatec.myoperations.data_editing.editing_flow.field_selection.BelroZaGroupBySelectionFragment;
import com.wellatec.myoperations.inline_creation.VarietyCreationProductCompanyListFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.google.android.material.button.MaterialButton;

import app.lornetro.crop.CropListAdapter;
import app.lornetro.crop.CropListFragment;

import app.dispatch4.GenericListAdapter;
import app.dispatch4.ListViewModel;

import app.belroza.FieldSelectionAdapter;

import app.filter5.GenericListFilter;

import app.model.CompanyEntity;

import app.plan.PlanViewActions;

import app.productcompany.ProductCompanyListAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.season.FieldSummaryModel;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

import app.ui.ChipSelectionBinding;

import weather.WeatherFragment;

import app.lifecycle.observer.WorkPlanFragment;

public final class FragmentObserver implements Observer {

    /**
     * Untyped so one class can serve every kind; its runtime type must be the one the chosen case
     * casts to.
     */
    public final Object owner;
    public final int kind;

    public FragmentObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                DataEditingSummaryActivity activity = (DataEditingSummaryActivity) this.owner;
                Boolean isVisible = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null emission is ignored and both views keep their state. True shows the apply
                // button and the chip source selection; false hides both with GONE so they take no
                // layout space.
                if (isVisible != null) {
                    boolean showFragments = isVisible.booleanValue();
                    com.wellatec.myoperations.databinding.ActivityDataEditingSummaryBinding binding = activity.binding;
                    // The binding is checked again before each use, and an unset binding throws
                    // UninitializedPropertyAccessException.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = binding.applyButton;
                    view.setVisibility(showFragments ? View.VISIBLE : View.GONE);

                    com.wellatec.myoperations.databinding.ActivityDataEditingSummaryBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.materialClassificationChipSourceSelection.setVisibility(!showFragments ? View.GONE : View.VISIBLE);
                }
                return;
            }
            case 1: {
                FieldSelectionAdapter adapter = (FieldSelectionAdapter) this.owner;
                Set set = (Set) value;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // Unlike case 0, a null set is rejected with an exception rather than skipped.
                Intrinsics.checkNotNullExpressionValue(set, "it");
                adapter.setSelectedKeys(set);
                return;
            }
            case 2: {
                ListViewModel viewModel = (ListViewModel) this.owner;
                List filteredList = (List) value;
                // The emitted list is not read; the emission only makes the view model run its
                // search again.
                viewModel.refreshSearch();
                return;
            }
            case 3: {
                CropListFragment fragment = (CropListFragment) this.owner;
                Set selectedCrops = (Set) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GenericListAdapter adapter2 = fragment.adapter;
                // If the adapter is of any other type, or the set is null, the update does
                // nothing.
                CropListAdapter cropAdapter = adapter2 instanceof CropListAdapter ? (CropListAdapter) adapter2 : null;
                if (selectedCrops != null) {
                    if (cropAdapter != null) {
                        cropAdapter.setSelectedCropNames(selectedCrops);
                    }
                    if (cropAdapter != null) {
                        // notifyDataSetChanged redraws every row, since a new selection set can
                        // change the checked state of any number of rows.
                        cropAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 4: {
                VarietyCreationProductCompanyListFragment inlineProductCompanyFragment = (VarietyCreationProductCompanyListFragment) this.owner;
                CompanyEntity selectedCompanyEntity = (CompanyEntity) value;
                Intrinsics.checkNotNullParameter(inlineProductCompanyFragment, "this$0");
                GenericListAdapter genericAdapter = inlineProductCompanyFragment.adapter;
                ProductCompanyListAdapter productCompanyAdapter = genericAdapter instanceof ProductCompanyListAdapter ? (ProductCompanyListAdapter) genericAdapter : null;
                // The selected company, null included, goes to the adapter as is, and
                // refreshSearch runs only when the adapter is a ProductCompanyListAdapter.
                if (productCompanyAdapter != null) {
                    productCompanyAdapter.setSelectedItem(selectedCompanyEntity);
                    inlineProductCompanyFragment.listViewModel.refreshSearch();
                }

                return;
            }
            case 5: {
                LorneTroCreationCarrierListFragment carrierListFragment = (LorneTroCreationCarrierListFragment) this.owner;
                Boolean isNextButtonEnabled = (Boolean) value;
                int num = LorneTroCreationCarrierListFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(carrierListFragment, "this$0");
                MergeBottomButtonsBinding mergeBottomButtonsBinding = carrierListFragment.bottomButtonsBinding;
                // Both the bottom-button binding and the emitted flag must be non-null; either
                // being null throws instead of leaving the button unchanged.
                Intrinsics.checkNotNull(mergeBottomButtonsBinding);
                Intrinsics.checkNotNullExpressionValue(isNextButtonEnabled, "it");
                ((MaterialButton) mergeBottomButtonsBinding.applyButton).setEnabled(isNextButtonEnabled.booleanValue());
                return;
            }
            case 6: {
                WeatherFragment weatherFragment = (WeatherFragment) this.owner;
                String source = (String) value;
                // The source is stored first because the chip check at the end reads it back from
                // this field.
                weatherFragment.thirdPartySource = source;
                List sourceToStateList = weatherFragment.sourceToStateList;
                if (sourceToStateList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sourceToStateList");
                    throw null;
                }
                // A pair of (source, true) goes in at index 0 only while the list holds fewer than
                // two pairs. For example, one pair becomes two with the new source first; at two
                // or more, later emissions add nothing.
                if (sourceToStateList.size() < 2) {
                    List tempSourceStateList = weatherFragment.sourceToStateList;
                    if (tempSourceStateList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sourceToStateList");
                        throw null;
                    }

                    tempSourceStateList.add(0, new Pair<String, Boolean>(source, true));
                }
                // Chips are rebuilt from the list before checkChipByValue, so the chip for the new
                // source exists when it is checked.
                weatherFragment.setupSourceChips();
                ChipSelectionView chipSelectionView = weatherFragment.sourceSelectionChipSelectionView;
                if (chipSelectionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sourceSelectionChipSelectionView");
                    throw null;
                }

                String str = weatherFragment.thirdPartySource;
                // Since the field was just set from the emission, a null source ends here in
                // UninitializedPropertyAccessException.
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thirdPartySource");
                    throw null;
                }

                chipSelectionView.checkChipByValue(str);
                return;
            }
            case 7: {
                WorkPlanFragment workPlanFragment = (WorkPlanFragment) this.owner;
                ConsumableValue event = (ConsumableValue) value;
                int num = WorkPlanFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(workPlanFragment, "this$0");
                // The event's content is not read: any emission closes the plan view, but only if
                // the host activity implements PlanViewActions. requireActivity throws
                // IllegalStateException when the fragment is detached.
                FragmentActivity requireActivity = workPlanFragment.requireActivity();
                PlanViewActions planViewActions = null;
                if (requireActivity instanceof PlanViewActions) {
                    planViewActions = (PlanViewActions) requireActivity;
                }
                if (planViewActions != null) {
                    planViewActions.close();
                }
                return;
            }
            case 8: {
                AnalyzeFragment analyze = (AnalyzeFragment) this.owner;
                Object summary = (FieldSummaryModel) value;
                // A new season's summary is in: a pick in the season sheet is no longer pending.
                analyze.pendingSelection = false;
                analyze.refreshSummaryView();
                // The sort state is read after onSeasonChanged, so the header and the fragment's
                // own sortDescending copy get the state the view model holds once the season
                // change is handled.
                analyze.viewModel.onSeasonChanged();
                analyze.tableHeader.setSortedColumnIndex(analyze.viewModel.getSortedColumnIndex());
                analyze.tableHeader.setSortDescending(analyze.viewModel.isSortDescending());
                analyze.sortDescending = analyze.viewModel.isSortDescending();
                Bundle bundle = new Bundle();
                // putSeasonArgs fills the bundle, which is logged under the
                // ANALYZE_SEASON_SELECTED event name.
                analyze.putSeasonArgs(bundle);
                analyze.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_SEASON_SELECTED");
                return;
            }
            default: {
                GenericListFilter filter = (GenericListFilter) this.owner;
                // Reached for every kind above 8 and for negative kinds; the emitted list replaces
                // the filter's current filters.
                filter.setFilters((List) value);
                return;
            }
        }
    }
}
