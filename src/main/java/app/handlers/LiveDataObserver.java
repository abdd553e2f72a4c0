/*
 * Routes LiveData updates for many screens through one Observer. Each instance pairs a target
 * object with a caseIndex, and onChanged casts both the target and the emitted value to the types
 * that index expects, then updates that target. Several cases read one-shot ConsumableValue events
 * and act only when consume() yields a non-null result and, for Boolean events, true. Cases 0 and
 * 12 bracket the organization-selection flow: case 0 launches it under request code 500 and case
 * 12 finishes it with a cancelled result. A target or value of the wrong type for its index fails
 * with a ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment;
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity;
import com.wellatec.myoperations.setup.OrganizationSelectionActivity;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import app.map.MapTabFragment;
import app.dispatch4.ListViewModel;
import app.dispatch4.SortOptions;
import app.dispatch4.GenericListAdapter;
import app.dalderix.DaldeRixFragment;
import app.chemical.DaldeRixAdapter;
import app.chemical.LorneTroMultiProductListFragment;
import app.chemical.LornetroProductViewModel;
import app.model.ChemicalEntity;
import app.model.FieldEntity;
import app.creatework.CreateWorkFragment;
import app.ui.EnterRateBinding;
import app.plan.FieldSelectionFragment;
import app.plan.GuidanceLinesFragment;
import app.plan.PlannedWorkPrescriptionMapFragment;
import app.plan.PlannedWorkTypeListFragment;
import app.lifecycle.observer.ProductRateFragment;
import app.lifecycle.observer.ProductSelectionFragment;
import app.lifecycle.observer.RateUnitFragment;
import app.lifecycle.observer.RateValueIterable;
import app.listener.AddPlannedWorkFieldGuidanceFragment;
import app.viewmodel.mapping.ChemicalProductDraft;
import app.viewmodel.mapping.PlannedWorkRateModel;
import app.fields.rates.FieldRateAdapter;
import analyze.AnalyzeFragment;
import machine.status.WorkType;
import mappers.PrescriptionListViewModel;
import lornetro.list.LorneTroListAdapter;
import lornetro.list.LorneTroListFragment;
import weather.WeatherFragment;
import weather.WeatherViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared LiveData observer; caseIndex selects which target and update it handles.
 */
public final class LiveDataObserver implements androidx.lifecycle.Observer {
    /**
     * Chooses the branch in onChanged. The values 0 to 12 each select a specific screen, and any
     * other value falls to the AnalyzeFragment branch.
     */
    public final int caseIndex;
    /**
     * The object the chosen branch updates. Its runtime type must match caseIndex, for example a
     * MainActivity for 0 or a MaterialButton for 6.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched target is only detected by the cast when the first
     * value arrives.
     */
    public LiveDataObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Casts value according to caseIndex. Cases that dereference it without a check, such as 1, 3,
     * 8 and 11, throw on a null emission, while case 2 ignores the value entirely.
     */
    @Override
    public final void onChanged(Object value) {
        LorneTroListAdapter lorneTroListAdapter = null;
        DaldeRixAdapter chListener = null;
        // Fallback work-type name for case 10 when no work type is selected.
        String emptyString = "";
        // i holds View.GONE (8) for hiding the rotation tool in case 8. i2 and i3 are flags used
        // by cases 11 and 4.
        int i = 8;
        int i2 = 1;
        int i3 = 0;
        Object obj = this.target;
        switch (this.caseIndex) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                ConsumableValue event = (ConsumableValue) value;
                int i4 = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
                // Only a true event launches selection. A null or false result leaves the activity
                // alone.
                Boolean bool = (Boolean) event.consume();
                if (bool != null && bool.booleanValue()) {
                    Intent intent = new Intent(mainActivity, OrganizationSelectionActivity.class);
                    intent.putExtra("org_id_key", (String) null);
                    intent.putExtra("is_cancelable_key", false);
                    // Opens organization selection with no preselected org and marked as not
                    // cancelable. Its result comes back under request code 500.
                    mainActivity.startActivityForResult(intent, 500);
                }
                return;
            case 1:
                GenericListFragment2 genericListFragment = (GenericListFragment2) obj;
                SortOptions it = (SortOptions) value;
                int i5 = GenericListFragment2.DEFAULT_INDEX2;
                // Without a default option the button keeps its current label. The label is also
                // left as is when sorting is disabled.
                if (it.getDefaultOption() != null) {
                    int stringRes = it.getDefaultOption().getStringRes();
                    if (genericListFragment.isSortEnabled()) {
                        genericListFragment.sortButton.setText(stringRes);
                    }
                }
                return;
            case 2:
                ListViewModel listViewModel = (ListViewModel) obj;
                List list = (List) value;
                // The emitted list itself is not used; any emission just reruns the current
                // search.
                listViewModel.refreshSearch();
                return;
            case 3:
                DaldeRixFragment daldeRixFragment = (DaldeRixFragment) obj;
                List list2 = (List) value;
                int i6 = DaldeRixFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(daldeRixFragment, "this$0");
                // Items are set together with the currently selected sort option, which is
                // whatever the LiveData holds and may be null.
                daldeRixFragment.createAdapter().setItems(list2, daldeRixFragment.sortViewModel.selectedOption.getValue());
                int size = list2.size();
                // The empty-state update receives the adapter's count after setItems plus the new
                // list's size, so it sees 0 only when both are 0.
                daldeRixFragment.updateEmptyState(daldeRixFragment.createAdapter().getItemCount() + size);
                return;
            case 4:
                LorneTroMultiProductListFragment multiProductListFragment = (LorneTroMultiProductListFragment) obj;
                String str = (String) value;
                int i7 = LorneTroMultiProductListFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(multiProductListFragment, "this$0");
                Bundle arguments = multiProductListFragment.getArguments();
                // The multi-select names arrive as one argument separated by a comma and a space.
                // A missing or blank string sets i3 and skips the split.
                String string = arguments != null ? arguments.getString("selectedProductMultiSelectName") : null;
                if (string == null || kotlin.text.StringsKt.isBlank(string)) {
                    i3 = 1;
                }
                if (i3 == 0) {
                    LornetroProductViewModel lornetroProductViewModel = multiProductListFragment.lorneTroProductListViewModel;
                    if (lornetroProductViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lorneTroProductListViewModel");
                        throw null;
                    }
                    // For example, "A, B" becomes ["A", "B"]. A view model that was never
                    // initialized throws here.
                    lornetroProductViewModel.multiSelectNames = kotlin.text.StringsKt.split(string, new String[]{", "}, false, 0);
                }
                GenericListAdapter<ChemicalEntity> genericListAdapter = multiProductListFragment.adapter;
                // Selection is only shown when the adapter is a DaldeRixAdapter; other adapter
                // types get no selection update.
                if (genericListAdapter instanceof DaldeRixAdapter) {
                    chListener = (DaldeRixAdapter) genericListAdapter;
                }
                // A null value leaves the existing selection untouched. A non-null name replaces
                // it with a one-element set and redraws all rows.
                if (str != null) {
                    if (chListener != null) {
                        chListener.setSelectedKeys(kotlin.collections.SetsKt.setOf(str));
                    }
                    if (chListener != null) {
                        chListener.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                LorneTroListFragment lorneTroListFragment = (LorneTroListFragment) obj;
                String str3 = (String) value;
                int i9 = LorneTroListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(lorneTroListFragment, "this$0");
                RecyclerView.Adapter adapter = lorneTroListFragment.adapter;
                if (adapter instanceof LorneTroListAdapter) {
                    lorneTroListAdapter = (LorneTroListAdapter) adapter;
                }
                // The selected name is stored only on a LorneTroListAdapter, but the list adapter
                // gets q() in every case.
                if (lorneTroListAdapter != null) {
                    lorneTroListAdapter.setSelectedType(str3);
                }
                adapter.notifyDataSetChanged();
                return;
            case 6:
                View applyButton = (MaterialButton) obj;
                Boolean value2 = (Boolean) value;
                int i10 = LorneTroCreationDaldeRixFragment.NO_VALUE;
                // Both checks throw if the captured button or the emitted Boolean is null, so a
                // null emission never reaches setEnabled.
                Intrinsics.checkNotNullParameter(applyButton, "$applyButton");
                Intrinsics.checkNotNullExpressionValue(value2, "it");
                applyButton.setEnabled(value2.booleanValue());
                return;
            case 7:
                CreateWorkFragment createWorkFragment = (CreateWorkFragment) obj;
                ConsumableValue consumableValue = (ConsumableValue) value;
                int i11 = CreateWorkFragment.EMPTY_INDEX;
                Intrinsics.checkNotNullParameter(createWorkFragment, "this$0");
                // A true event shows a one-button dialog about unsynced tank mixes. The dialog is
                // hosted by the fragment's child manager, so it belongs to this fragment.
                Boolean bool2 = (Boolean) consumableValue.consume();
                if (bool2 != null && bool2.booleanValue()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("title", R.string.TANK_MIX_UNSYNCED_TITLE);
                    bundle.putInt("message_res", R.string.TANK_MIX_UNSYNCED_MESSAGE);
                    bundle.putInt("accept_button_title", R.string.ok);
                    ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                    confirmationDialogFragment.setArguments(bundle);
                    confirmationDialogFragment.show(createWorkFragment.getChildFragmentManager(), (String) null);
                    return;
                }
                return;
            case 8:
                MapTabFragment mapTabFragment = (MapTabFragment) obj;
                Boolean visible = (Boolean) value;
                // 0 is View.VISIBLE and i holds View.GONE, so a hidden tool takes no layout space.
                mapTabFragment.polygonRotationTool.setVisibility(visible.booleanValue() ? 0 : i);
                return;
            case 9:
                WeatherFragment weatherFragment = (WeatherFragment) obj;
                Boolean booleanValue = (Boolean) value;
                int i12 = WeatherFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(booleanValue, "shouldLoad");
                // False emissions do nothing. True reloads weather, and a view model that was
                // never set throws instead of being skipped.
                if (booleanValue.booleanValue()) {
                    WeatherViewModel weatherViewModel = weatherFragment.weatherViewModel;
                    if (weatherViewModel != null) {
                        weatherViewModel.loadWeatherData();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("weatherViewModel");
                        throw null;
                    }
                }
                return;
            case 10:
                CreatePlannedWorkActivity cpwa = (CreatePlannedWorkActivity) obj;
                ConsumableValue sequence = (ConsumableValue) value;
                int i13 = CreatePlannedWorkActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cpwa, "this$0");
                // The consumed string names the bottom-sheet step to show. Null means no
                // navigation and leaves the sheet as it is.
                String str4 = (String) sequence.consume();
                if (str4 != null) {
                    Fragment fragment;
                    // Only the summary step gets a back-stack name; every other entry is pushed
                    // unnamed.
                    String backStackName = null;
                    switch (str4) {
                        case "PRESCRIPTION SELECTION":
                            // Entering prescription selection clears any earlier choice and posts
                            // hasPrescriptions as false before the map fragment loads.
                            cpwa.getViewModel().selectedPrescription.setValue(null);
                            ((PrescriptionListViewModel) cpwa.inlineViewModel.getValue()).hasPrescriptions.postValue(Boolean.FALSE);
                            String str6 = PlannedWorkPrescriptionMapFragment.TAG;
                            ConsumableValue<String> value3 = cpwa.getViewModel().requestId.getValue();
                            // The request id and the field server id are optional and go into the
                            // bundle only when present. The work type always goes in, as "" if
                            // none is selected.
                            String str7 = value3 != null ? value3.consume() : null;
                            FieldListObject fieldListObject = cpwa.getViewModel().selectedField.getValue();
                            FieldEntity field = fieldListObject != null ? fieldListObject.getField() : null;
                            String str8 = field != null ? field.serverId : null;
                            WorkType value4 = cpwa.getViewModel().workType.getValue();
                            if (value4 != null) {
                                String workTypeName = value4.name();
                                if (workTypeName != null) {
                                    emptyString = workTypeName;
                                }
                            }
                            fragment = new PlannedWorkPrescriptionMapFragment();
                            Bundle prescriptionArgs = new Bundle();
                            if (str7 != null) {
                                prescriptionArgs.putString("bundleKeyRequestId", str7);
                            }
                            if (str8 != null) {
                                prescriptionArgs.putString("bundleKeyFieldId", str8);
                            }
                            prescriptionArgs.putString(PlannedWorkPrescriptionMapFragment.BUNDLE_KEY_WORK_TYPE, emptyString);
                            fragment.setArguments(prescriptionArgs);
                            break;
                        case "summary":
                            fragment = cpwa.createWorkFragment();
                            backStackName = "summary";
                            break;
                        case "tillage_depth":
                            fragment = new RateUnitFragment();
                            break;
                        case "product_selection":
                            fragment = new ProductSelectionFragment();
                            break;
                        case "product field rates":
                            int i16 = ProductRateFragment.DEFAULT_FLAGS;
                            // Product id, work type and entity type come from the view model's
                            // triple. The third element must be a ProductType or the cast fails.
                            kotlin.Triple pair = cpwa.getViewModel().serverIdWorkTypeAndEntityType;
                            Intrinsics.checkNotNullParameter(pair, "serverIdWorkTypeAndEntityType");
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("PRODUCT_SERVER_ID", (String) pair.getFirst());
                            bundle2.putString("WORK_TYPE", (String) pair.getSecond());
                            bundle2.putString("ENTITY_TYPE", ((ChemicalProductDraft.ProductType) pair.getThird()).name());
                            fragment = new ProductRateFragment();
                            fragment.setArguments(bundle2);
                            break;
                        case "chemical type":
                            fragment = new PlannedWorkTypeListFragment();
                            break;
                        case "GUIDANCE TRACK SELECTION":
                            fragment = new GuidanceLinesFragment();
                            break;
                        case "select field":
                            fragment = new FieldSelectionFragment();
                            break;
                        case "FIELD LIST GUIDANCE TRACK":
                            fragment = new AddPlannedWorkFieldGuidanceFragment();
                            break;
                        // An unknown step name creates no fragment, so no transaction runs, but
                        // the sheet state below is still updated.
                        default:
                            fragment = null;
                            break;
                    }
                    if (fragment != null) {
                        FragmentManager supportFragmentManager = cpwa.getSupportFragmentManager();
                        supportFragmentManager.getClass();
                        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                        // Each step replaces whatever occupies the bottom-sheet container and is
                        // added to the back stack, so Back returns to the previous step.
                        backStackRecord.replace(R.id.bottom_sheet_fragment_container, fragment, (String) null);
                        backStackRecord.addToBackStack(backStackName);
                        backStackRecord.commit();
                    }
                    // These steps keep the bottom sheet in place while they are shown
                    switch (str4) {
                        case "PRESCRIPTION SELECTION":
                        case "product_selection":
                        case "product field rates":
                        case "GUIDANCE TRACK SELECTION":
                            cpwa.updateBottomSheetState(false);
                            cpwa.isSheetExpanded = true;
                            // The sheet is marked expanded and dragging is switched off. An
                            // uninitialized bottomSheetBehavior throws here rather than being
                            // skipped.
                            BottomSheetBehavior<LinearLayout> bottomSheetBehavior = cpwa.bottomSheetBehavior;
                            if (bottomSheetBehavior != null) {
                                bottomSheetBehavior.setDraggable(false);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                                throw null;
                            }
                        default:
                            // Every other step, including unknown names, gets
                            // updateBottomSheetState(true) and leaves draggability unchanged.
                            cpwa.updateBottomSheetState(true);
                            break;
                    }
                }
                return;
            case 11:
                ProductRateFragment productRateFragment2 = (ProductRateFragment) obj;
                Map map = (Map) value;
                int i14 = ProductRateFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(productRateFragment2, "this$0");
                EnterRateBinding enterRateBinding = productRateFragment2.binding;
                // binding is null while no view exists, and checkNotNull turns that into an
                // immediate exception.
                Intrinsics.checkNotNull(enterRateBinding);
                // The subtitle uses the name of the first rate in the map's iteration order, or
                // null when the map is empty.
                PlannedWorkRateModel plannedWorkRateModel = (PlannedWorkRateModel) kotlin.collections.CollectionsKt.firstOrNull((Iterable) map.values());
                String str11 = plannedWorkRateModel != null ? plannedWorkRateModel.getName() : null;
                enterRateBinding.subTitle.setText(str11);
                FieldRateAdapter fieldRateAdapter = productRateFragment2.adapter;
                if (fieldRateAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The adapter receives the full map on every emission and redraws all rows.
                fieldRateAdapter.submitRates(map);
                FieldRateAdapter fieldRateAdapter2 = productRateFragment2.adapter;
                if (fieldRateAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                fieldRateAdapter2.notifyDataSetChanged();
                // With more than one field an overall row is offered; with zero or one field it is
                // hidden.
                if (map.size() > 1) {
                    Iterable iterable = (Iterable) kotlin.collections.MapsKt.toList(map);
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (kotlin.Pair pair2 : (Iterable<kotlin.Pair>) iterable) {
                        arrayList.add(new kotlin.Pair(pair2.getFirst(), pair2.getSecond()));
                    }
                    // eachCount tallies the pairs under each key that RateValueIterable produces.
                    Map map2 = kotlin.collections.GroupingKt.eachCount(new RateValueIterable(arrayList));
                    // i2 stays 1 only when every field shares the same rate
                    if (!map2.isEmpty()) {
                        Iterator it2 = map2.entrySet().iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                Map.Entry entry = (Map.Entry) it2.next();
                                // For example, three pairs all in one group give a count of 3,
                                // which equals the size, so the loop breaks with i2 still 1.
                                // Groups of 2 and 1 never match 3, so the iterator runs out and i2
                                // becomes 0.
                                if (((Number) entry.getValue()).intValue() == arrayList.size()) {
                                    break;
                                }
                            } else {
                                i2 = 0;
                                break;
                            }
                        }
                    } else {
                        i2 = 0;
                    }
                    if (i2 != 0) {
                        // The shared values are read from the first pair, which stands for all of
                        // them in this branch.
                        Number number = ((PlannedWorkRateModel) ((kotlin.Pair) arrayList.get(0)).getSecond()).getRate();
                        if (number != null) {
                            double doubleValue = number.doubleValue();
                            EnterRateBinding enterRateBinding2 = productRateFragment2.binding;
                            Intrinsics.checkNotNull(enterRateBinding2);
                            // The rate text is written only while no listener is attached. Once
                            // setListener below has run, later emissions no longer overwrite the
                            // field's text.
                            if (enterRateBinding2.overallRate.getListener() == null) {
                                EnterRateBinding enterRateBinding3 = productRateFragment2.binding;
                                Intrinsics.checkNotNull(enterRateBinding3);
                                enterRateBinding3.overallRate.setRate(String.valueOf(doubleValue));
                                EnterRateBinding enterRateBinding4 = productRateFragment2.binding;
                                Intrinsics.checkNotNull(enterRateBinding4);
                                enterRateBinding4.overallRate.getEnterRateEditText().setText("" + doubleValue);
                            }
                        }
                        EnterRateBinding enterRateBinding5 = productRateFragment2.binding;
                        Intrinsics.checkNotNull(enterRateBinding5);
                        UnitOfMeasure value5 = ((PlannedWorkRateModel) ((kotlin.Pair) arrayList.get(0)).getSecond()).getUnit();
                        // The unit and the unit button's enabled state follow the first pair even
                        // when its rate is null.
                        enterRateBinding5.overallRate.setUnit(value5);
                        EnterRateBinding enterRateBinding6 = productRateFragment2.binding;
                        Intrinsics.checkNotNull(enterRateBinding6);
                        boolean value6 = ((PlannedWorkRateModel) ((kotlin.Pair) arrayList.get(0)).getSecond()).getEditable();
                        enterRateBinding6.overallRate.getSelectUnitButton().setEnabled(value6);
                        EnterRateBinding enterRateBinding7 = productRateFragment2.binding;
                        Intrinsics.checkNotNull(enterRateBinding7);
                        enterRateBinding7.overallRate.setTitle(R.string.IWP_RATES_ALL_FIELDS);
                    } else {
                        EnterRateBinding enterRateBinding8 = productRateFragment2.binding;
                        Intrinsics.checkNotNull(enterRateBinding8);
                        // Mixed rates leave the overall field blank, again only while no listener
                        // is attached.
                        if (enterRateBinding8.overallRate.getListener() == null) {
                            EnterRateBinding enterRateBinding9 = productRateFragment2.binding;
                            Intrinsics.checkNotNull(enterRateBinding9);
                            enterRateBinding9.overallRate.getEnterRateEditText().setText("");
                        }
                    }
                    EnterRateBinding enterRateBinding10 = productRateFragment2.binding;
                    Intrinsics.checkNotNull(enterRateBinding10);
                    // Attaching the fragment as listener here is what makes the listener checks
                    // above skip their text updates on later emissions.
                    enterRateBinding10.overallRate.setListener(productRateFragment2);
                    // The selectable units come from the first pair in both the uniform and the
                    // mixed branch.
                    productRateFragment2.setUnits(((PlannedWorkRateModel) ((kotlin.Pair) arrayList.get(0)).getSecond()).getUnits());
                    EnterRateBinding enterRateBinding11 = productRateFragment2.binding;
                    Intrinsics.checkNotNull(enterRateBinding11);
                    enterRateBinding11.overallRow.setVisibility(0);
                    EnterRateBinding enterRateBinding12 = productRateFragment2.binding;
                    Intrinsics.checkNotNull(enterRateBinding12);
                    // Focus moves to the overall rate on every emission that has more than one
                    // field.
                    enterRateBinding12.overallRate.requestFocus();
                    EnterRateBinding enterRateBinding13 = productRateFragment2.binding;
                    Intrinsics.checkNotNull(enterRateBinding13);
                    enterRateBinding13.allRatesLabel.setVisibility(0);
                } else {
                    EnterRateBinding enterRateBinding14 = productRateFragment2.binding;
                    Intrinsics.checkNotNull(enterRateBinding14);
                    enterRateBinding14.overallRow.setVisibility(8);
                    EnterRateBinding enterRateBinding15 = productRateFragment2.binding;
                    Intrinsics.checkNotNull(enterRateBinding15);
                    enterRateBinding15.allRatesLabel.setVisibility(8);
                }
                return;
            case 12:
                OrganizationSelectionActivity organizationSelectionActivity = (OrganizationSelectionActivity) obj;
                ConsumableValue consumableValue2 = (ConsumableValue) value;
                // The progress bar is hidden on every emission, before the event is even
                // inspected.
                organizationSelectionActivity.progressBar.setVisibility(8);
                Boolean cancelled = (Boolean) consumableValue2.consume();
                if (cancelled != null && cancelled.booleanValue()) {
                    // Result code 0 is Activity.RESULT_CANCELED, which is what a caller such as
                    // the launch in case 0 receives.
                    organizationSelectionActivity.setResult(0, new Intent());
                    organizationSelectionActivity.finish();
                    return;
                }
                return;
            default:
                // Any caseIndex outside 0 to 12 lands here, so the target must be an
                // AnalyzeFragment and the value a String for the last-updated label.
                AnalyzeFragment analyzeFragment = (AnalyzeFragment) obj;
                String value8 = (String) value;
                analyzeFragment.pageIndicator.binding.lastUpdated.setText(value8);
                return;
        }
    }
}
