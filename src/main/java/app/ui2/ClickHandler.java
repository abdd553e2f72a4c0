/*
 * Handles clicks for many screens through one listener type. Each instance carries a target and a
 * kind fixed at construction, and onClick casts the target to the type that kind expects and runs
 * that screen's action. Actions include advancing a page indicator, dismissing or opening dialogs
 * and bottom sheets, toggling an expandable header, starting an inline creation activity and
 * popping the nearest navigator's back stack. Most cases first check the target for null through
 * Intrinsics. Kinds 0 to 15 have their own case; any other value treats the target as a summary
 * table header.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.chemicals.ChemicalProductsFragment;
import app.clientdetails.ChildFragmentHostPlan;
import app.clientsandfarms.ClientsAndFarmsFragment;
import app.fielddetails2.FieldDetailsFragment2;
import app.fielddetails2.FieldDetailsTabViewModel;
import app.homemenu.HomeMenuDialogFragment;
import app.hometab.HomeTabFragment;
import app.creatework.CreateWorkFragment;
import app.creatework.RateEntryViewModel;
import app.plan.FieldSelectionFragment;
import app.plan.FieldSelectionNextCoroutine;
import app.plan.PlannedWorkPrescriptionMapFragment;
import app.plan.WorkPlanViewModel;
import app.seasonselector.SeasonProgressSelectorFragment;
import app.selection.ui.FilterSelectionSheet;
import app.lornetro.SetupTabProductsLorneTroViewModel;
import app.ui.callbacks.CallbackAdapter;
import app.viewmodel.mapping.PlanTabViewModel;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.customviews.PageIndicator;
import com.wellatec.myoperations.data.pojo.InlineCreationType;
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment;
import com.wellatec.myoperations.generic_list.filter.Filter;
import com.wellatec.myoperations.inline_creation.InlineCreationActivity;
import com.wellatec.myoperations.plan.PlanTabFragment2;
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConnectivityUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import features.FeatureFlag;
import features.FeatureFlags;

import fieldworklist.FieldWorkListFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import mappers.Prescription;

import navigation.Navigator;

import notifications2.SevereHeaderViewHolder;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

import setup.lornetro.LorneTroProductsFragment;

import setup_tab.products.chemical.ChemicalsViewModel;

import setuptab.landfields.SaveFragment;
import setuptab.landfields.SelectClientFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 15 each select one case; every other value, negative included, runs the default
     * header action.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the chosen case, or the click throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Target comes before kind; both stay fixed for the listener's lifetime.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // The kind selects which click action runs for the bound target.
        switch (kind) {
            case 0: {
                PageIndicator pageIndicator = (PageIndicator) target;
                int selectedPage = pageIndicator.selectedPage;
                // Advances only while selectedPage is below numberOfPages, so with 3 pages a click
                // at page 3 leaves it at 3.
                if (selectedPage < pageIndicator.numberOfPages) {
                    pageIndicator.setSelectedPage(selectedPage + 1);
                }
                // The listener fires on every click, whether or not the page advanced, with the
                // page after any change; parent and view are null and id is 0.
                pageIndicator.onItemClickListener.onItemClick(null, null, pageIndicator.selectedPage, 0L);
                return;
            }
            case 1: {
                BelroZaOperationEditFragment fragment = (BelroZaOperationEditFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().onPrimaryActionClicked();
                return;
            }
            case 2: {
                // The fragment is used only as a DialogFragment here: the click just closes it.
                DialogFragment dialogFragment = (FieldWorkListFragment) target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            }
            case 3: {
                HomeMenuDialogFragment dialog = (HomeMenuDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The view model is told the menu closed before the dialog is removed.
                dialog.getViewModel().onMenuClosed();
                dialog.dismiss();
                return;
            }
            case 4: {
                Fragment fragment = (HomeTabFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A fresh menu dialog is built on each click and hosted by the tab's child
                // fragment manager.
                HomeMenuDialogFragment dialog = new HomeMenuDialogFragment();
                // getTag is read before show, while the new fragment has no tag yet, so it is
                // shown without one.
                dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
                return;
            }
            case 5: {
                SevereHeaderViewHolder holder = (SevereHeaderViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Flips the expanded flag and the chevron together: 180 degrees about the X axis
                // when expanded, 0 when collapsed.
                boolean expanded = holder.expanded;
                View expandIcon = holder.getExpandChevron();
                if (expanded) {
                    holder.expanded = false;
                    expandIcon.setRotationX(0.0F);
                } else {
                    holder.expanded = true;
                    expandIcon.setRotationX(180.0F);
                }
                // Called after the flip, so the listener gets the new state.
                holder.expandListener.onExpandedChanged(holder.expanded);
                return;
            }
            case 6: {
                CreateWorkFragment fragment = (CreateWorkFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RateEntryViewModel viewModel = fragment.getViewModel();
                // Defaults to one hour from now, wrapping past midnight: at 23:30 the picker opens
                // at 00:30.
                LocalTime time = new LocalTime().plusHours(1);
                // The selected time's current value is read as a String; null means no time is
                // chosen yet.
                String value = (String) viewModel.getSelectedTime().getValue();
                // A stored time overrides the default; it is parsed with the short time pattern,
                // and a string that doesn't match throws.
                if (value != null) {
                    time = LocalTime.parse(value, DateTimeFormat.shortTime());
                }
                Intrinsics.checkNotNullExpressionValue(time, "initialStartTime");
                CallbackAdapter callback = new CallbackAdapter(fragment);
                int hourOfDay = time.getHourOfDay();
                int minuteOfHour = time.getMinuteOfHour();
                // Seconds start at 0, and the last argument false asks for 12-hour mode.
                TimePickerDialog timePicker = TimePickerDialog.newInstance(callback, hourOfDay, minuteOfHour, 0, false);
                timePicker.setVersion(TimePickerDialog.Version.VERSION_2);
                timePicker.show(fragment.getChildFragmentManager(), "start_time_picker");
                return;
            }
            case 7: {
                PlanTabFragment2 fragment = (PlanTabFragment2) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlanTabViewModel viewModel = fragment.viewModel;
                // Every read of fragment.viewModel is checked. A click before it is assigned never
                // proceeds: Intrinsics.throwUninitializedPropertyAccessException throws.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The selected filter string is read once and compared against each season filter
                // below.
                String selectedFilter = viewModel.getSelectedFilterString();
                PlanTabViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Finds the position of the first season filter whose filter string equals the
                // selected one: for filters A, B, C with B selected, the index is 1.
                Iterator<Filter> iterator = viewModel2.getSeasonFilter().getFilters().iterator();
                int selectedIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // No match leaves -1 as the selected index.
                        selectedIndex = -1;
                        break;
                    }
                    // Intrinsics.areEqual handles nulls, so a null selection matches the first
                    // filter whose string is also null.
                    if (Intrinsics.areEqual(iterator.next().getFilterString(), selectedFilter)) {
                        break;
                    }
                    selectedIndex++;
                }
                // The feature flag picks the sheet: FilterSelectionSheet when it is off,
                // SeasonProgressSelectorFragment when it is on. Both get the same title, items and
                // index arguments.
                if (!FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                    String title = fragment.getString(R.string.SELECT_SEASON_TO_PLAN);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.SELECT_SEASON_TO_PLAN)");
                    PlanTabViewModel viewModel3 = fragment.viewModel;
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    List items = viewModel3.getSeasonFilter().getFilters();
                    Intrinsics.checkNotNullParameter(items, "items");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    // Items go in as a Filter array; the cast to Parcelable[] requires Filter to
                    // implement Parcelable.
                    bundle.putParcelableArray("items", (Parcelable[]) ((Collection) items).toArray(new Filter[0]));
                    bundle.putInt("selected index", selectedIndex);
                    FilterSelectionSheet selectionSheet = new FilterSelectionSheet();
                    selectionSheet.setArguments(bundle);
                    // The tag differs by branch, so code looking up the open sheet must use the
                    // matching tag.
                    selectionSheet.show(fragment.getChildFragmentManager(), "unit selection");
                } else {
                    String title = fragment.getString(R.string.SELECT_SEASON_TO_PLAN);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.SELECT_SEASON_TO_PLAN)");
                    PlanTabViewModel viewModel3 = fragment.viewModel;
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    List items = viewModel3.getSeasonFilter().getFilters();
                    Intrinsics.checkNotNullParameter(items, "items");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putParcelableArray("items", (Parcelable[]) ((Collection) items).toArray(new Filter[0]));
                    bundle.putInt("selected index", selectedIndex);
                    SeasonProgressSelectorFragment selector = new SeasonProgressSelectorFragment();
                    selector.setArguments(bundle);
                    selector.show(fragment.getChildFragmentManager(), "PlanSeasonCropSelectorBottomSheetDialogFragment");
                }
                return;
            }
            case 8: {
                FieldSelectionFragment fragment = (FieldSelectionFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WorkPlanViewModel viewModel = fragment.getViewModel();
                String selectionKey = viewModel.selectionKey;
                // An empty or null selectionKey marks the selection as empty; the loop runs either
                // way.
                viewModel.setSelectionEmpty(selectionKey == null || selectionKey.length() == 0);
                for (String id : (Iterable<String>) viewModel.pendingIds.getValue()) {
                    // Starts one coroutine per pending id on the view model's scope and background
                    // dispatcher. They may run concurrently in any order and are cancelled when
                    // the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.background(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new FieldSelectionNextCoroutine(viewModel, id, null));
                }
                return;
            }
            case 9: {
                PlannedWorkPrescriptionMapFragment fragment = (PlannedWorkPrescriptionMapFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Prescription prescription = fragment.getSelectedPrescription();
                // With no prescription selected the click does nothing.
                if (prescription != null) {
                    fragment.openPrescription(prescription);
                }
                return;
            }
            case 10: {
                Fragment fragment = (ChildFragmentHostPlan) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireParentFragment never returns null; it throws IllegalStateException when
                // there is no parent.
                Fragment parent = fragment.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(parent, "requireParentFragment()");
                // Climbs the parent chain until a Navigator is found; reaching the top first
                // throws.
                while (!(parent instanceof Navigator)) {
                    parent = parent.requireParentFragment();
                    Intrinsics.checkNotNullExpressionValue(parent, "curr.requireParentFragment()");
                }
                ((Navigator) parent).popBackStack();
                return;
            }
            case 11: {
                Fragment fragment = (ClientsAndFarmsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens a SaveFragment dialog under the tag q in the child fragment manager.
                new SaveFragment().show(fragment.getChildFragmentManager(), "q");
                return;
            }
            case 12: {
                // Same back navigation as kind 10, but any Fragment is accepted as the target.
                Fragment fragment = (Fragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Fragment parent = fragment.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(parent, "requireParentFragment()");
                while (!(parent instanceof Navigator)) {
                    parent = parent.requireParentFragment();
                    Intrinsics.checkNotNullExpressionValue(parent, "curr.requireParentFragment()");
                }
                ((Navigator) parent).popBackStack();
                return;
            }
            case 13: {
                FieldDetailsFragment2 fragment = (FieldDetailsFragment2) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle = new Bundle();
                // This read of viewModel is checked like the others and throws before anything is
                // shown if it is unset.
                FieldDetailsTabViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A blank client id, such as an empty or whitespace-only string, is replaced by
                // the view model's default client id.
                CharSequence value = (CharSequence) viewModel.getClientId().getValue();
                if (kotlin.text.StringsKt.isBlank(value)) {
                    FieldDetailsTabViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    value = (String) viewModel2.defaultClientId.getValue();
                }
                // Passed under clientId to the client picker, which is shown in the child fragment
                // manager.
                bundle.putString("clientId", (String) value);
                SelectClientFragment selectClientFragment = new SelectClientFragment();
                selectClientFragment.setArguments(bundle);
                selectClientFragment.show(fragment.getChildFragmentManager(), "setup tab select client fragment tag");
                return;
            }
            case 14: {
                ChemicalProductsFragment fragment = (ChemicalProductsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChemicalsViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
                    throw null;
                }
                // Offline, the click only shows a confirmation dialog with the offline title and
                // an OK button; online, it starts inline chemical product creation.
                if (!ConnectivityUtils.isConnected(viewModel.context)) {
                    ConfirmationDialogFragment.Factory.newInstance(0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                            R.string.OK, 0, true, false, 0).show(fragment.getChildFragmentManager(), null);
                } else {
                    // The activity is launched from the fragment's context, so requireContext
                    // throws if the fragment is detached.
                    Intent intent = new Intent(fragment.requireContext(), InlineCreationActivity.class);
                    // The product type travels as an enum ordinal, so reordering
                    // InlineCreationType changes the value sent.
                    intent.putExtra("bundleKeyProductType", InlineCreationType.PRODUCT.ordinal());
                    intent.putExtra("bundleKeyProductCreationFlowType", "chemical_creation_flow");
                    // Marks the flow as started from setup; the tank mix case in kind 15 sends no
                    // such extra.
                    intent.putExtra("incline_creation_initiated_from_setup", true);
                    fragment.startActivity(intent);
                }
                return;
            }
            case 15: {
                LorneTroProductsFragment fragment = (LorneTroProductsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SetupTabProductsLorneTroViewModel viewModel = fragment.lorneTroProductsViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lorneTroProductsViewModel");
                    throw null;
                }
                // Same offline check and dialog as kind 14.
                if (!ConnectivityUtils.isConnected(viewModel.context)) {
                    ConfirmationDialogFragment.Factory.newInstance(0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                            R.string.OK, 0, true, false, 0).show(fragment.getChildFragmentManager(), null);
                } else {
                    Intent intent = new Intent(fragment.requireContext(), InlineCreationActivity.class);
                    intent.putExtra("bundleKeyProductType", InlineCreationType.TANK_MIX.ordinal());
                    // Starts tank mix creation in the lornetro flow.
                    intent.putExtra("TANK_MIX_CREATION", true);
                    intent.putExtra("bundleKeyProductCreationFlowType", "lornetro_creation_flow");
                    fragment.startActivity(intent);
                }
                return;
            }
            default: {
                SummaryAnalysisTableHeader header = (SummaryAnalysisTableHeader) target;
                Intrinsics.checkNotNullParameter(header, "this$0");
                // Column index 5 is fixed for this listener.
                header.onColumnClicked(5);
                return;
            }
        }
    }
}
