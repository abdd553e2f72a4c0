/*
 * Adapts one object to bottom navigation, pull-to-refresh, item-click, chip-group and task
 * continuation callbacks. onItemClick alone branches on kind: 3 toggles a guidance row checkbox, 4
 * records a brand name, and any other value records a carrier chemical and returns it to the
 * previous screen. The remaining handlers cast target to one fixed type each:
 * DashboardTabHostFragment, GenericListFragment2, WeatherFragment or TaskCompletionSource. They
 * work only on instances built with that kind of target.
 */
package app.callbacks;

import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch4.ItemActionListener;
import app.creatework.ChipBaseAdapter;
import app.model.ChemicalEntity;
import app.operations.ProductCompanyListViewModel;
import app.tankmixcreation.ChemicalSearchViewModel;
import app.tankmixcreation.ChemicalSelectionParcel;
import app.ui.actions.GuidanceLineViewHolder;
import app.viewmodel.mapping.ZalmeLorState;
import app.viewmodel.DashboardTabHostFragment;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReportCollection;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.inline_creation.product.ProductCreationBrandListFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import weather.WeatherFragment;
import weather.WeatherViewModel;
import java.util.Iterator;
import java.util.Objects;

/**
 * ViewCallbacks
 * Shared callback object; {@link #kind} selects which handler runs against {@link #target}.
 */
public final class ViewCallbacks implements BottomNavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener,
        ItemActionListener, ChipGroup.OnCheckedChangeListener, Continuation {
    /**
     * Consulted only by onItemClick: 3 and 4 have their own branches, and every other value takes
     * the carrier branch.
     */
    public final int kind;
    /**
     * Its type must match whichever handler is invoked, or the cast in that handler throws
     * ClassCastException.
     */
    public final Object target;

    public ViewCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                {
                    View view = (View) target;
                    ZalmeLorState state = (ZalmeLorState) value;
                    Intrinsics.checkNotNullParameter(view, "$itemView");
                    // This static flag is shared by all guidance rows; while it is false a click
                    // leaves the checkbox unchanged.
                    if (GuidanceLineViewHolder.editable) {
                        ((CheckBox) view.findViewById(R.id.guidance_checked)).toggle();
                    }
                    return;
                }
            case 4:
                {
                    ProductCreationBrandListFragment fragment = (ProductCreationBrandListFragment) target;
                    String name = (String) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ProductCompanyListViewModel viewModel = fragment.productCreationBrandListViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productCreationBrandListViewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(name, "it");
                    viewModel.getSelectedName().setValue(name);
                    // Redraws every row after the selected name changes.
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    LorneTroCreationCarrierListFragment fragment = (LorneTroCreationCarrierListFragment) target;
                    ChemicalEntity carrier = (ChemicalEntity) value;
                    int noValue = LorneTroCreationCarrierListFragment.NO_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChemicalSearchViewModel viewModel = fragment.lorneTroCreationCarrierListViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lorneTroCreationCarrierListViewModel");
                        throw null;
                    }
                    // The carrier is stored in this screen's view model and, when a previous back
                    // stack entry exists, also in that entry's saved state under "carrierType".
                    // Only then does navigateUp pop this destination.
                    viewModel.getSelectedChemical().setValue(carrier);
                    NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
                    if (entry != null) {
                        SavedStateHandle savedState = entry.getSavedStateHandle();
                        if (savedState != null) {
                            String serverId;
                            // A carrier without a server id is written as an empty string, so the
                            // parcel never holds null.
                            savedState.set("carrierType", new ChemicalSelectionParcel((serverId = carrier.getServerId()) == null ? "" : serverId,
                                    false, false));
                        }
                    }
                    NavHostFragment.findNavController(fragment).navigateUp();
                    return;
                }
        }
    }

    /**
     * Kind 1: a bottom navigation tap opens that tab's dashboard page; the item ids are the tab
     * ordinals (DashboardTabHostFragment adds them so).
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ((DashboardTabHostFragment) target).selectTab(item.getItemId());
        // Returning true tells BottomNavigationView to show the tapped item as selected.
        return true;
    }

    /**
     * Only stops the refresh spinner and reloads nothing; kind is not checked.
     */
    @Override
    public final void onRefresh() {
        ((GenericListFragment2) target).swipeRefresh.setRefreshing(false);
    }

    /**
     * index is used as a position in the chip adapter, and anything outside 0..count-1, or a
     * missing adapter, ends the handler with no effect.
     */
    @Override
    public final void onCheckedChanged(ChipGroup group, int index) {
        WeatherFragment fragment = (WeatherFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
        ChipSelectionView sourceSelection = fragment.sourceSelectionChipSelectionView;
        // Stays null when no source label is selected, which sends the handler to the
        // equipment-report fallback further down.
        Unit result = null;
        if (sourceSelection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourceSelectionChipSelectionView");
            throw null;
        }
        ChipBaseAdapter adapter = sourceSelection.getAdapter();
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
            String label = adapter.getLabel(index);
            Iterable sourceToStateList = fragment.sourceToStateList;
            if (sourceToStateList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceToStateList");
                throw null;
            }
            Iterator iterator = sourceToStateList.iterator();
            Object candidate;
            // Linear search for the first pair whose first element equals the chip label;
            // candidate ends as null when none matches.
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Intrinsics.areEqual(((Pair) candidate).getFirst(), label));
            Pair match = (Pair) candidate;
            String source;
            if (match != null) {
                source = (String) match.getFirst();
            } else {
                source = null;
            }
            // weatherViewModel must be initialized even when no pair matched, because it is
            // checked before source is tested.
            WeatherViewModel viewModel = fragment.weatherViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weatherViewModel");
                throw null;
            }
            // source equals the chip label. Example: with selected label "A", tapping "A"
            // processes the third-party reports, tapping "B" processes the equipment reports, and
            // with no selected label the equipment reports are used. A label with no matching pair
            // changes nothing.
            if (source != null) {
                String selected = viewModel.getSourceLabel().getValue();
                WeatherReportCollection equipmentReports = viewModel.equipmentReports;
                if (selected != null) {
                    if (Intrinsics.areEqual(source, selected)) {
                        viewModel.processReports(viewModel.thirdPartyReports);
                    } else {
                        viewModel.processReports(equipmentReports);
                    }
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    viewModel.processReports(equipmentReports);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Forwards the task's result or exception into the target TaskCompletionSource, in the same
     * way as ActionCallbacks.then.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }
}
