/*
 * Turns one value emitted by a LiveData source into a derived value for one of several view
 * models, with the integer kind given at construction choosing the branch in apply. The owner
 * passed alongside must be the view model type that branch casts to, or apply fails with a
 * ClassCastException on the first emission. Some branches build lists, maps or strings in place,
 * while others hand the input to the owner's repository or loader and return that result
 * unchanged. The branches share only the owner; case 4 also writes state back into it. The largest
 * branch turns a field operation into header-plus-rows tables for a work details screen.
 */
package app.dispatch4;

import android.app.Application;
import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.ViewModel;

import app.repository.ZalmeLorRepository;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement;
import com.wellatec.api.axiom.generated.v3.VarietyTotal;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.generic_list.filter.Filter;
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle;
import com.wellatec.myoperations.utility.UnitOfMeasureUtils;
import com.wellatec.myoperations.utility.UtilsKt;

import app.format.NumberFormatUtils;

import app.ui.harvest.DataCollectionMachineViewModel;

import app.creatework.BoundaryChecker;
import app.creatework.RateEntryViewModel;

import app.measurement.Measurement;

import app.model.BoundaryEntity;
import app.model.ChemicalEntity;
import app.model.FieldOperation;
import app.model.MachineEntity;

import app.chemical.DaldeRixViewModel;

import app.tankmixcreation.LorneTroRateViewModel;
import app.tankmixcreation.LorneTroSolutionRateViewModel;

import app.filter5.FilterDisplayComparator;

import app.plan.PlanSettings;

import app.season.FieldSummaryModel;

import app.zalmelor.ZalmeLorListViewModel;

import app.viewmodel.mapping.PlanTabViewModel;

import analyze.AnalyzeViewModel;

import machine.status.WorkType;

import machinelist.MachineListItem;
import machinelist.MachineListViewModel;

import operationdetails2.ConstituentNameComparator;
import operationdetails2.OperationDetailsViewModel;
import operationdetails2.UiItemComparator;
import operationdetails2.WorkDetailsTableRowModel;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Maps LiveData values for several view models; {@code kind} selects which mapping is applied.
 */
public final class RightNowUiState implements Function {

    /**
     * Branch selector for apply: 0 through 9 each have their own case, and any other value falls
     * through to the analyze branch, so a mistyped kind does not throw until the cast there fails.
     */
    public final int kind;

    /**
     * Nothing here checks that kind and owner belong together; that pairing is the caller's
     * responsibility and is only enforced by the casts inside apply.
     */
    public RightNowUiState(ViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The view model every branch reads from or delegates to; it is held for the life of this
     * mapping object.
     */
    public final ViewModel owner;

    /**
     * Called once per upstream emission; obj's runtime type depends on kind, and so does the type
     * of the returned value.
     */
    @Override
    public final Object apply(Object obj) {
        int i = kind;
        switch (i) {
            case 0: {
                List list = (List) obj;
                ListViewModel listViewModel = (ListViewModel) owner;
                // A null list yields a fresh empty LinkedList instead of calling buildListItems,
                // so observers get an empty result rather than null.
                if (list == null) {
                    listViewModel.getClass();
                    return new LinkedList();
                } else {
                    return listViewModel.buildListItems(list);
                }
            }
            case 1: {
                MachineListViewModel listViewModel = (MachineListViewModel) owner;
                List<MachineListItem> list2 = (List<MachineListItem>) obj;
                // Both checks throw if null, so this branch needs a non-null machine list; an
                // empty list ends in an empty sorted result.
                Intrinsics.checkNotNullParameter(listViewModel, "this$0");
                Intrinsics.checkNotNullParameter(list2, "machines");
                Iterable<MachineListItem> iterable = list2;
                // collectionSizeOrDefault gives the list's size, or 10 for a non-collection
                // iterable, and is only a capacity hint for the filter list.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (MachineListItem item : iterable) {
                    MachineEntity machine = item.machine.getMachine();
                    String categoryName = machine.categoryName;
                    Filter thisBracketFilter;
                    EquipmentIcon eachIcon = machine.getIcon();
                    // Prefer the category name, then the icon name, then the visualization category
                    if (categoryName != null)
                        thisBracketFilter = new Filter(listViewModel.getApplication(), categoryName, null, 4, null);
                    else if (eachIcon.getName() != null)
                        thisBracketFilter = new Filter(listViewModel.getApplication(), eachIcon.getName(), null, 4, null);
                    else
                        thisBracketFilter = new Filter(listViewModel.getApplication(), machine.getVisualizationCategory(), null, 4, null);

                    // Exactly one filter is added per machine, in list order, so two machines in
                    // the same category give two equal-looking filters that the next loop
                    // collapses.
                    arrayList.add(thisBracketFilter);
                }

                // Keep one filter per upper-cased filter string
                Set set = new HashSet();
                Collection destination = new ArrayList();
                for (Object element : (Iterable) arrayList) {
                    // Upper-casing in Locale.ROOT makes the duplicate check case-insensitive and
                    // independent of the device language; for example "Tractor" then "TRACTOR"
                    // keep only the first, because set.add returns false the second time.
                    String s = ((Filter) element).getFilterString().toUpperCase(Locale.ROOT);
                    if (set.add(s)) destination.add(element);
                }
                // sortedWith returns a new sorted list and leaves destination untouched, so
                // display order comes only from FilterDisplayComparator, not from machine order.
                return CollectionsKt.sortedWith((Iterable) destination, new FilterDisplayComparator());
            }
            case 2: {
                DaldeRixViewModel daldeRixViewModel = (DaldeRixViewModel) owner;
                String searchString = (String) obj;
                Intrinsics.checkNotNullParameter(daldeRixViewModel, "this$0");
                // A null search string throws here, so the upstream source must emit a string,
                // even an empty one.
                Intrinsics.checkNotNullExpressionValue(searchString, "searchString");
                // Each new search term produces a new result from the repository, which the caller
                // receives directly with no filtering applied here.
                return daldeRixViewModel.repository.searchChemicals(searchString);
            }
            case 3: { // creating list of custom rates for all chemicals
                LorneTroSolutionRateViewModel lorneTroSolutionRateViewModel = (LorneTroSolutionRateViewModel) owner;
                List list2s = (List) obj;
                Intrinsics.checkNotNullParameter(lorneTroSolutionRateViewModel, "this$0");
                Iterable iterable_s = (Iterable) list2s;
                // One bundle is built per chemical, in the input order, so the result is always
                // the same length as the list.
                Collection arrayLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable_s, 10));
                for (Object item : iterable_s) {
                    ChemicalEntity it = (ChemicalEntity) item;
                    // The unit list is read from variableRepresentations at the moment of mapping,
                    // so a later change to that LiveData does not update bundles that were already
                    // built; it takes effect on the next emission.
                    LorneTroCreationSolutionRateBundle createRate = LorneTroCreationSolutionRateBundle.Companion.createRate(it, UtilsKt.findDefaultUnitOfMeasureByName(it.getMaterialClassification(), (List<UnitOfMeasure>) lorneTroSolutionRateViewModel.variableRepresentations.getValue()));
                    arrayLists.add(createRate);
                }

                return (List) arrayLists;
            }
            case 4: {
                LorneTroRateViewModel lorneTroRateViewModel = (LorneTroRateViewModel) owner;
                List chemicals = (List) obj;

                Intrinsics.checkNotNullParameter(lorneTroRateViewModel, "this$0");
                // Runs only while no default unit is set, which normally means the first emission:
                // it picks a LIQUID default from that first chemical list and seeds editedRate
                // with a zero rate.
                if (lorneTroRateViewModel.defaultUnitOfMeasure == null) {
                    ChemicalMaterialClassification materialClassification = ChemicalMaterialClassification.LIQUID;
                    lorneTroRateViewModel.defaultUnitOfMeasure = UtilsKt.findDefaultUnitOfMeasure(materialClassification, chemicals);
                    androidx.lifecycle.MutableLiveData editedRate = lorneTroRateViewModel.editedRate;
                    UnitOfMeasure unitOfMeasure = lorneTroRateViewModel.defaultUnitOfMeasure;
                    // If findDefaultUnitOfMeasure returned null, the field is still unset and this
                    // throws UninitializedPropertyAccessException, so the first chemical list must
                    // yield a liquid default.
                    if (unitOfMeasure == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultUnitOfMeasure");
                        throw null;
                    }
                    editedRate.setValue(new LorneTroCreationSolutionRateBundle(null, unitOfMeasure, materialClassification, 0.0d));
                }
                // Later emissions reuse the stored default, so the incoming chemical list only
                // matters on the first call.
                ChemicalMaterialClassification materialClassification = ChemicalMaterialClassification.LIQUID;
                UnitOfMeasure unitOfMeasure = lorneTroRateViewModel.defaultUnitOfMeasure;
                if (unitOfMeasure == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultUnitOfMeasure");
                    throw null;
                }
                // Each call returns a new bundle with no chemical, the default unit, LIQUID and a
                // rate of 0.0, the same content as the editedRate seed.
                return new LorneTroCreationSolutionRateBundle(null, unitOfMeasure, materialClassification, 0.0d);
            }
            case 5: { // boundary error message for the selected field, or null
                RateEntryViewModel rateEntryViewModel = (RateEntryViewModel) owner;
                FieldListObject field = (FieldListObject) obj;
                Intrinsics.checkNotNullParameter(rateEntryViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(field, "it");
                rateEntryViewModel.boundaryChecker.getClass();
                // A missing active boundary is checked before size, so a field with no boundary
                // always gets NO_BOUNDARY_FOUND and never the too-large message.
                if (field.getActiveBoundary() == null) {
                    Context context = rateEntryViewModel.application;
                    Intrinsics.checkNotNullParameter(context, "context");
                    String noBoundary = context.getString(R.string.NO_BOUNDARY_FOUND);
                    Intrinsics.checkNotNullExpressionValue(noBoundary, "context.getString(R.string.NO_BOUNDARY_FOUND)");
                    return noBoundary;
                } else if (BoundaryChecker.isFieldTooLarge(field)) {
                    BoundaryEntity activeBoundary = field.getActiveBoundary();
                    Context context2 = rateEntryViewModel.application;
                    Measurement workableArea;
                    String unit;
                    // The unit comes from the boundary's workable area and stays null when the
                    // boundary or its area is missing; both later steps accept a null unit.
                    if (activeBoundary != null && (workableArea = activeBoundary.workableArea) != null) {
                        unit = workableArea.unit;
                    } else {
                        unit = null;
                    }
                    Intrinsics.checkNotNullParameter(context2, "context");
                    // Size limit depends on the area unit
                    int i4 = Intrinsics.areEqual(unit, "ac") ? 5000 : 2000;
                    String string = context2.getString(R.string.FIELD_TOO_LARGE);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.FIELD_TOO_LARGE)");
                    // The template's {0} and {1} markers are paired with the limit as text and
                    // with the unit, and a null unit is passed as an empty string so no "null"
                    // text is used.
                    String stringzz = xr.m_2.u(xr.m_2.u(string, "{0}", String.valueOf(i4)), "{1}", unit == null ? "" : unit);
                    return stringzz;
                } else {
                    // Null means the field passed both checks, so observers can treat a null value
                    // as "no error to show".
                    return null;
                }
            }
            case 6: {
                DataCollectionMachineViewModel dataCollectionMachineViewModel = (DataCollectionMachineViewModel) owner;
                MachineEntity machine = (MachineEntity) obj;
                Intrinsics.checkNotNullParameter(dataCollectionMachineViewModel, "this$0");
                // A new MachineAdjustPermissionJob is built for each emitted machine and passed
                // together with the owner's IO dispatcher; the resulting value is returned to the
                // caller as is.
                return androidx.lifecycle.k_2.c(dataCollectionMachineViewModel.dispatcherIO, new DataCollectionMachineViewModel.MachineAdjustPermissionJob(dataCollectionMachineViewModel, machine, null), 2);
            }
            case 7: { // builds the work details tables (WorkDetailsTableRowModel rows) for the field operation
                OperationDetailsViewModel operationDetailsViewModel = (OperationDetailsViewModel) owner;
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) obj;
                Map<WorkType, List<String>> groupedStatisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
                Intrinsics.checkNotNullParameter(operationDetailsViewModel, "this$0");
                FieldOperation fieldOperation;
                String opType;
                // opType falls back to "" when the operation or its type is missing; the
                // non-harvest branch later compares it against the application and seeding work
                // names.
                if (fieldOperationWithEmbeds == null || (fieldOperation = fieldOperationWithEmbeds.getFieldOperation()) == null
                        || (opType = fieldOperation.operationType) == null) {
                    opType = "";
                }
                FieldOperation fieldOperation1;
                String myOperationType;
                // This second read keeps null instead of "", so a missing operation can never
                // match "harvest" and goes to the else branch, which then returns an empty map.
                if (fieldOperationWithEmbeds != null && (fieldOperation1 = fieldOperationWithEmbeds.getFieldOperation()) != null) {
                    myOperationType = fieldOperation1.operationType;
                } else {
                    myOperationType = null;
                }
                Map map;
                // Only the exact lowercase string "harvest" picks the single-table layout; every
                // other type, including an empty one, builds the per-unit tables.
                if (Intrinsics.areEqual(myOperationType, "harvest")) {
                    // Harvest: one table with yield and moisture per variety
                    FieldOperation harvestOperation = fieldOperationWithEmbeds.getFieldOperation();
                    // Reaching this branch means getFieldOperation was already non-null in the
                    // check above, so this assertion holds.
                    Intrinsics.checkNotNullExpressionValue(harvestOperation, "foe.fieldOperation");

                    FieldOperationMeasurement moistureResult = null;
                    // Takes the first measurement named HarvestMoistureResult; a null measurement
                    // list or no such entry leaves it null, and the unit id then becomes "".
                    if (harvestOperation.measurements != null) {
                        for (Object element : (Iterable) harvestOperation.measurements) {
                            if (Intrinsics.areEqual(((FieldOperationMeasurement) element).getMeasurementName(), "HarvestMoistureResult")) {
                                moistureResult = (FieldOperationMeasurement) element;
                                break;
                            }
                        }
                    }
                    EventMeasurement averageMoisture = moistureResult != null ? moistureResult.getAverageMoisture() : null;
                    String moistureUnitId = averageMoisture != null ? averageMoisture.getUnitId() : null;
                    if (moistureUnitId == null) moistureUnitId = "";

                    // The same first-match search as for moisture, keyed on HarvestYieldResult,
                    // supplying the unit for the yield column header.
                    FieldOperationMeasurement yieldResult = null;
                    if (harvestOperation.measurements != null) {
                        for (Object element : (Iterable) harvestOperation.measurements) {
                            if (Intrinsics.areEqual(((FieldOperationMeasurement) element).getMeasurementName(), "HarvestYieldResult")) {
                                yieldResult = (FieldOperationMeasurement) element;
                                break;
                            }
                        }
                    }
                    EventMeasurement averageYield = yieldResult != null ? yieldResult.getAverageYield() : null;
                    String yieldUnitId = averageYield != null ? averageYield.getUnitId() : null;
                    String yieldUnit = yieldUnitId == null ? "" : yieldUnitId;

                    Context context = operationDetailsViewModel.myOperationApplication;
                    String varietyTitle = context.getString(R.string.VARIETY);
                    Intrinsics.checkNotNullExpressionValue(varietyTitle, "myOperationApplication.getString(R.string.VARIETY)");
                    // Column headers put the unit label in parentheses after the localized title;
                    // when no unit id is found, getUnitLabel is called with "".
                    String yieldTitle = context.getString(R.string.YIELD) + " (" + UnitOfMeasureUtils.getUnitLabel(yieldUnit) + ")";
                    String moistureTitle = context.getString(R.string.MOISTURE) + " (" + UnitOfMeasureUtils.getUnitLabel(moistureUnitId) + ")";
                    WorkDetailsTableRowModel header = new WorkDetailsTableRowModel(varietyTitle, yieldTitle, moistureTitle, null);

                    // Both maps start as the same shared empty map and are only replaced when the
                    // matching result has variety totals, so with no totals the table is just the
                    // header row.
                    Map yieldByVariety = EmptyMap.INSTANCE;
                    Map moistureByVariety = yieldByVariety;
                    // This repeats the HarvestMoistureResult search and finds the same entry as
                    // before, this time for its per-variety totals instead of its overall average.
                    FieldOperationMeasurement moistureTotals = null;
                    if (harvestOperation.measurements != null) {
                        for (Object element : (Iterable) harvestOperation.measurements) {
                            if (Intrinsics.areEqual(((FieldOperationMeasurement) element).getMeasurementName(), "HarvestMoistureResult")) {
                                moistureTotals = (FieldOperationMeasurement) element;
                                break;
                            }
                        }
                    }
                    List<VarietyTotal> moistureVarietyTotals = moistureTotals != null ? moistureTotals.getVarietyTotals() : null;
                    if (moistureVarietyTotals != null) {
                        // Capacity is derived from the number of totals and floored at 16, the
                        // default size of a LinkedHashMap.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(moistureVarietyTotals, 10));
                        moistureByVariety = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        for (VarietyTotal total : moistureVarietyTotals) {
                            EventMeasurement varietyMoisture = total.getAverageMoisture();
                            Double value;
                            String formatted;
                            // A variety with no average or no value is still added with "", so it
                            // still gets a row and shows a blank moisture cell.
                            if (varietyMoisture != null && (value = varietyMoisture.getValue()) != null) {
                                formatted = NumberFormatUtils.formatDecimal(value, 0, 0, 7);
                            } else {
                                formatted = "";
                            }
                            // Keyed by variety name; if two totals share a name, the later one
                            // overwrites the earlier.
                            moistureByVariety.put(total.getName(), formatted);
                        }
                    }

                    FieldOperationMeasurement yieldTotals = null;
                    if (harvestOperation.measurements != null) {
                        for (Object element : (Iterable) harvestOperation.measurements) {
                            if (Intrinsics.areEqual(((FieldOperationMeasurement) element).getMeasurementName(), "HarvestYieldResult")) {
                                yieldTotals = (FieldOperationMeasurement) element;
                                break;
                            }
                        }
                    }
                    List<VarietyTotal> yieldVarietyTotals = yieldTotals != null ? yieldTotals.getVarietyTotals() : null;
                    if (yieldVarietyTotals != null) {
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(yieldVarietyTotals, 10));
                        // Same capacity rule as the moisture map: never below 16, and larger for
                        // long variety lists.
                        yieldByVariety = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                        for (VarietyTotal total : yieldVarietyTotals) {
                            EventMeasurement varietyYield = total.getAverageYield();
                            Double value;
                            String formatted;
                            if (varietyYield != null && (value = varietyYield.getValue()) != null) {
                                formatted = NumberFormatUtils.formatDecimal(value, 0, 0, 7);
                            } else {
                                formatted = "";
                            }
                            yieldByVariety.put(total.getName(), formatted);
                        }
                    }

                    // Row names are drawn from the key sets of both maps, so a variety that has
                    // only yield or only moisture still gets a row.
                    Iterable varietyNames = (Iterable) vo.w_2.P(vo.n0_2.H(moistureByVariety.keySet(), yieldByVariety.keySet()));
                    List rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(varietyNames, 10));
                    for (String varietyName : (Iterable<String>) varietyNames) {
                        Intrinsics.checkNotNullExpressionValue(varietyName, "varietyName");
                        // A variety missing from one map gets "" in that column instead of "null".
                        String yieldValue = yieldByVariety.get(varietyName) != null ? String.valueOf(yieldByVariety.get(varietyName)) : "";
                        String moistureValue = moistureByVariety.get(varietyName) != null ? String.valueOf(moistureByVariety.get(varietyName)) : "";
                        rows.add(new WorkDetailsTableRowModel(varietyName, yieldValue, moistureValue, null));
                    }
                    // Rows are sorted by ConstituentNameComparator before the header is prepended,
                    // so the header always stays first.
                    List sortedRows = CollectionsKt.sortedWith(rows, new ConstituentNameComparator<>());
                    List tableRows = CollectionsKt.plus((Collection) CollectionsKt.listOf(header), (Iterable) sortedRows);
                    // The harvest layout always yields a map with exactly one entry, holding
                    // header plus variety rows under a fixed key.
                    map = MapsKt.mapOf(new Pair<>("I don't think this really matters", tableRows));
                } else {
                    // Other operations: one table per area unit
                    map = new LinkedHashMap();
                    // A null operation bundle leaves the map empty, so observers get an empty map
                    // rather than null.
                    if (fieldOperationWithEmbeds != null) {
                        Iterable iterable = fieldOperationWithEmbeds.getFieldOperation().getAreaByName().values();
                        Set relevantAreas = new HashSet();
                        Collection destination4 = new ArrayList();
                        for (Object element : iterable) {
                            SimpleUnitValue it = (SimpleUnitValue) element;
                            // Keeps the first area value for each distinct unit; a HashSet accepts
                            // null, so values with no unit also collapse into a single entry.
                            if (relevantAreas.add(it != null ? it.getUnit() : null))
                                destination4.add(element);
                        }
                        List destination = new ArrayList();
                        for (Object unit : (Iterable) destination4) {
                            SimpleUnitValue unitValue = (SimpleUnitValue) unit;
                            String unitNo = unitValue != null ? unitValue.getUnit() : null;
                            // Null units are dropped here, so area entries without a unit never
                            // get their own table.
                            if (unitNo != null) destination.add(unitNo);
                        }
                        // Worked example: areaByName {A: 10 ac, B: 5 ha, C: 3 ac} gives units [ac,
                        // ha]; the "ac" table gets a header plus rows A and C, and the "ha" table
                        // gets a header plus row B.
                        for (Object uniqueUnit : (Iterable) destination) {
                            Collection collection2 = new ArrayList();
                            Map areaByName = fieldOperationWithEmbeds.getFieldOperation().getAreaByName();
                            Map unitEntries = new LinkedHashMap();
                            // Collects the area entries whose unit equals this table's unit, in
                            // areaByName order; the list cannot be empty because the unit came
                            // from one of these same values.
                            for (Object entry3 : areaByName.entrySet()) {
                                SimpleUnitValue yieldForSpecificUnit = (SimpleUnitValue) ((Map.Entry<?, ?>) entry3).getValue();
                                String unit = null;
                                if (yieldForSpecificUnit != null) unit = yieldForSpecificUnit.getUnit();
                                if (Intrinsics.areEqual(unit, uniqueUnit))
                                    unitEntries.put(((Map.Entry<?, ?>) entry3).getKey(), ((Map.Entry<?, ?>) entry3).getValue());
                            }
                            // The unit string for the header is taken from the entries just
                            // collected, and the rate unit from materialByName looked up under a
                            // name taken from the same entries.
                            String unitAsString = ((SimpleUnitValue) vo.w_2.W(vo.w_2.U((Iterable) unitEntries.values()))).getUnitAsString();
                            SimpleUnitValue rateValue = (SimpleUnitValue) fieldOperationWithEmbeds.getFieldOperation().getMaterialByName().get(vo.w_2.V(unitEntries.keySet()));
                            String kbu = rateValue != null ? rateValue.getUnitAsString() : null;
                            // A missing rate entry or rate unit becomes "", so the rate header
                            // still renders with empty parentheses.
                            if (kbu == null) kbu = "";
                            Intrinsics.checkNotNullExpressionValue(unitAsString, "productTotalUnitString");
                            String a = xr.q_2.e0(unitAsString).toString();
                            String b = xr.q_2.e0(kbu).toString();

                            // The header depends on the operation type: application gives
                            // Product/Totals/Rate, seeding gives Variety/Area/Rate, and any other
                            // type gets a blank three-cell header row.
                            if (Intrinsics.areEqual(opType, WorkType.APPLICATION.getWorkName())) {
                                String title_0 = operationDetailsViewModel.getString(R.string.PRODUCT);
                                String title_1 = operationDetailsViewModel.getString(R.string.TOTALS) + " (" + a + ")";
                                String title_2 = operationDetailsViewModel.getString(R.string.RATE) + " (" + b + ")";
                                collection2.add(new WorkDetailsTableRowModel(title_0, title_1, title_2, null));
                            } else if (Intrinsics.areEqual(opType, WorkType.SEEDING.getWorkName())) {
                                String title_0 = operationDetailsViewModel.getString(R.string.VARIETY);
                                String title_1 = operationDetailsViewModel.getString(R.string.AREA) + " (" + a + ")";
                                String title_2 = operationDetailsViewModel.getString(R.string.RATE) + " (" + b + ")";
                                collection2.add(new WorkDetailsTableRowModel(title_0, title_1, title_2, null));
                            } else {
                                collection2.add(new WorkDetailsTableRowModel("", "", "", null));
                            }

                            Iterable iterable2 = unitEntries.keySet();
                            Collection product = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                            // One row per name of this unit: the name, its area value as text, and
                            // the rate stored under the same name in materialByName, with ""
                            // whenever a value is missing.
                            for (String productType : (Iterable<String>) iterable2) {
                                SimpleUnitValue productTypeUniVal = (SimpleUnitValue) unitEntries.get(productType);
                                String moistureStr = productTypeUniVal != null ? productTypeUniVal.getValueAsString(false) : null;
                                if (moistureStr == null) moistureStr = "";
                                SimpleUnitValue productRate = (SimpleUnitValue) fieldOperationWithEmbeds.getFieldOperation().getMaterialByName().get(productType);
                                String rateStr = productRate != null ? productRate.getValueAsString(false) : null;
                                if (rateStr == null) rateStr = "";
                                product.add(new WorkDetailsTableRowModel(productType, moistureStr, rateStr, null));
                            }

                            // Rows are sorted by UiItemComparator and appended after the header,
                            // which stays in position zero.
                            collection2.addAll((Collection) CollectionsKt.sortedWith(product, new UiItemComparator<>()));
                            // Keyed by the raw unit string, so each table's key matches the unit
                            // shown in its header.
                            map.put(uniqueUnit, collection2);
                        }
                    }
                }
                return map;
            }
            case 8: {
                ZalmeLorListViewModel zalmeLorListViewModel = (ZalmeLorListViewModel) owner;
                OrgEntity orgEntity = (OrgEntity) obj;
                int noFlags = ZalmeLorListViewModel.NO_FLAGS;
                Intrinsics.checkNotNullParameter(zalmeLorListViewModel, "this$0");
                // A new org triggers a fresh load of work definitions for that org id; the org
                // must be non-null because its id is read directly.
                return zalmeLorListViewModel.loadWorkDefinitions(orgEntity.getId());
            }
            case 9: {
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) owner;
                Pair pair = (Pair) obj;
                PlanSettings settings = PlanTabViewModel.SETTINGS;
                Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
                // The query takes the org id and season from the owner at the time of the
                // emission, not from the emitted pair.
                String orgId = planTabViewModel.getOrgId();
                String season = planTabViewModel.resolveSelectedYear();
                ZalmeLorRepository zalmeLorRepository = planTabViewModel.zalmeLorRepository;
                zalmeLorRepository.getClass();
                // resolveSelectedYear must give a non-null season, or this check throws before the
                // plan fields query runs.
                Intrinsics.checkNotNullParameter(season, "season");
                return zalmeLorRepository.planDao.getPlanFields(orgId, season);
            }
            default: {
                // Reached for every kind other than 0 through 9, so this branch serves as the
                // analyze mapping by default.
                AnalyzeViewModel analyzeViewModel = (AnalyzeViewModel) owner;
                FieldSummaryModel fieldSummaryModel = (FieldSummaryModel) obj;
                // The current org is read when the summary is emitted, so a summary arriving after
                // an org switch is looked up under the new org.
                OrgEntity currentOrg = analyzeViewModel.getCurrentOrg();

                int fieldSerial = fieldSummaryModel.getFieldIdNumber();
                // The field summary supplies only its numeric field id; the details are fetched
                // from the owner's data source and returned unchanged.
                return analyzeViewModel.dataSource.getFieldDetails(currentOrg, fieldSerial);
            }
        }
    }

}
