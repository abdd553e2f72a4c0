package app.callbacks;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.v0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.compose.helpers.ListUtils;
import app.dispatch4.ItemActionListener;
import app.eventstore.DataSupplier;
import app.eventstore.LocalRecordStore;
import app.filters.Predicate2;
import app.lifecycle.ComponentObserverEntry;
import app.ixlelia.ChipBaseAdapter;
import app.model.ChemicalEntity;
import app.operations.ProductCompanyListViewModel;
import app.personalization.PersonalizationState;
import app.remoteconfig.PersonalizationPayload;
import app.syncguard.SyncGuard;
import app.tags.LogTag;
import app.fenridor.ChemicalSearchViewModel;
import app.fenridor.ChemicalSelectionParcel;
import app.ui.actions.GuidanceLineViewHolder;
import app.viewmodel.mapping.ZalmeLorState;
import app.executors.BackgroundExecutors;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReportCollection;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.inline_creation.product.ProductCreationBrandListFragment;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment;
import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import weather.WeatherFragment;
import weather.WeatherViewModel;
import org.json.JSONObject;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * ViewCallbacks
 * Shared callback object; {@link #kind} selects which handler runs against {@link #target}.
 */
public final class ViewCallbacks implements Predicate2, BottomNavigationView.b_2, SwipeRefreshLayout.f_2,
        ItemActionListener, ChipGroup.d_2, SyncGuard.GuardedSection, LocalRecordStore.RecordListener, Continuation,
        BiConsumer {
    /**
     * Selects the handler in each overridden method. Any value a case does not match runs the
     * default branch, so the target must have the type that branch casts to.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen handler casts it to.
     */
    public final Object target;

    public ViewCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 3 toggles the guidance checkbox of the bound item view. Kind 4 records a brand name.
     * Other kinds record a carrier and return to the previous screen.
     */
    @Override
    public final void accept2(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                {
                    View view = (View) target;
                    ZalmeLorState state = (ZalmeLorState) value;
                    Intrinsics.checkNotNullParameter(view, "$itemView");
                    // The checkbox toggles only while GuidanceLineViewHolder.editable is set, and
                    // the passed state is not read.
                    if (GuidanceLineViewHolder.editable) {
                        ((CheckBox) view.findViewById(R.id.guidance_checked)).toggle();
                    }
                    return;
                }
            case 4:
                {
                    ProductCreationBrandListFragment fragment = (ProductCreationBrandListFragment) target;
                    String name = (String) value;
                    int staticId = ProductCreationBrandListFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ProductCompanyListViewModel viewModel = fragment.brandListViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productCreationBrandListViewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(name, "it");
                    viewModel.selectedName.setValue(name);
                    fragment.adapter.q();
                    return;
                }
            default:
                {
                    LorneTroCreationCarrierListFragment fragment = (LorneTroCreationCarrierListFragment) target;
                    ChemicalEntity carrier = (ChemicalEntity) value;
                    int noValue = LorneTroCreationCarrierListFragment.NO_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChemicalSearchViewModel viewModel = fragment.carrierViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lorneTroCreationCarrierListViewModel");
                        throw null;
                    }
                    viewModel.selectedChemical.setValue(carrier);
                    // The carrier is also written to the previous back-stack entry's saved state
                    // under "carrierType". With no previous entry or no saved state, only the view
                    // model is updated.
                    ComponentObserverEntry entry = ListUtils.findNavController(fragment).previousEntry();
                    if (entry != null) {
                        v0_2 savedState = entry.getSavedState();
                        if (savedState != null) {
                            String serverId;
                            // A carrier without a server id is passed as an empty string, never
                            // null.
                            savedState.d(new ChemicalSelectionParcel((serverId = carrier.getServerId()) == null ? "" : serverId,
                                    false, false), "carrierType");
                        }
                    }
                    ListUtils.findNavController(fragment).navigateUp();
                    return;
                }
        }
    }

    /**
     * This only stops the refresh indicator and starts no reload.
     */
    @Override
    public final void a() {
        ((GenericListFragment2) target).swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Logs a personalization assignment for key. Nothing is logged if the connector is absent,
     * either payload object is empty, key has no metadata entry, or its choiceId is missing or
     * empty.
     */
    @Override
    public final void accept(Object first, Object second) {
        PersonalizationState state = (PersonalizationState) target;
        String key = (String) first;
        PersonalizationPayload payload = (PersonalizationPayload) second;
        AnalyticsConnector connector = (AnalyticsConnector) ((Provider) state.analyticsConnectorProvider).get();
        if (connector != null) {
            JSONObject metadata = payload.metadata;
            if (metadata.length() >= 1) {
                JSONObject values = payload.values;
                if (values.length() >= 1) {
                    JSONObject object = metadata.optJSONObject(key);
                    if (object != null) {
                        String choiceId = object.optString("choiceId");
                        if (!choiceId.isEmpty()) {
                            // Each choice is logged only once per key
                            synchronized ((Map) state.loggedChoiceIds) {
                                if (choiceId.equals(((Map) state.loggedChoiceIds).get(key))) {
                                    return;
                                }
                                ((Map) state.loggedChoiceIds).put(key, choiceId);
                            }
                            // Two events are sent: the assignment with its arm details, then a
                            // separate event that carries only the choice id.
                            Bundle bundle = BundleUtils.createBundle("arm_key", key);
                            bundle.putString("arm_value", values.optString(key));
                            bundle.putString("personalization_id", object.optString("personalizationId"));
                            // armIndex defaults to -1 when it is missing from the metadata.
                            bundle.putInt("arm_index", object.optInt("armIndex", -1));
                            bundle.putString("group", object.optString("group"));
                            connector.logEvent("fp", "personalization_assignment", bundle);
                            Bundle choiceBundle = new Bundle();
                            choiceBundle.putString("_fpid", choiceId);
                            connector.logEvent("fp", "_fpc", choiceBundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups rows by the id in column 0 into sets of pairs built from columns 1 and 2. map is
     * filled in place and null is returned.
     */
    @Override
    public final Object apply(Object value) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) value;
        LogTag logTag = LocalRecordStore.LOG_TAG;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // The long id is boxed to Long for both get and put, so keys stay consistent.
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new LocalRecordStore.RecordPair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * The supplier's result, or its exception, passes through unchanged.
     */
    @Override
    public final Object execute() {
        return ((DataSupplier) target).supply();
    }

    /**
     * A missing adapter or an index outside the adapter's range changes nothing.
     */
    @Override
    public final void i(ChipGroup group, int index) {
        WeatherFragment fragment = (WeatherFragment) target;
        int staticId = WeatherFragment.STATIC_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
        ChipSelectionView sourceSelection = fragment.sourceSelection;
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
            WeatherViewModel viewModel = fragment.weatherViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weatherViewModel");
                throw null;
            }
            // With no matching source, nothing is reprocessed. When no source label is selected,
            // the equipment reports are processed.
            if (source != null) {
                String selected = viewModel.sourceLabel.getValue();
                WeatherReportCollection equipmentReports = viewModel.equipmentReports;
                if (selected != null) {
                    // A source equal to the selected label processes third-party reports, and any
                    // other source processes equipment reports.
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
     * A day is kept unless the owner's excluded set contains it. Calendar.equals compares the
     * exact instant and calendar settings, so the same date at another time of day does not match.
     */
    @Override
    public final boolean test(Object value) {
        CalendarFilter filter = (CalendarFilter) target;
        Calendar calendar = (Calendar) value;
        return !filter.owner.excludedDays.contains(calendar);
    }

    /**
     * This copies the outcome of task into source. An already completed source is left unchanged.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        ExecutorService executor = BackgroundExecutors.EXECUTOR;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception. If it is null, this throws instead of
            // completing source.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }
}
