/*
 * Implements a single androidx Function whose behavior is picked by the integer kind fixed at
 * construction. apply casts the stored owner to the view model that kind expects and the input to
 * the matching type, then either computes a value in place or returns a data source. Kinds 0 to 3
 * compute directly: an editability Boolean, a field list with a leading placeholder row, sorted
 * flag category labels and grouped, sorted crop names. Kinds 4 to 7 and the default return a
 * stored field operation, a map image holder filled by a coroutine, polled hours of operation, a
 * mapped work summary and varieties by id. Any kind outside 0 to 7 takes the default branch.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.data.AsyncResult;
import app.fielddetails.FieldDetailsViewModel;
import app.fielddetails.SelectedLayerMapImageCoroutine;
import app.fielddetails.SharedMapFieldDetailsViewModel;
import app.fields.FieldListViewModel;
import app.callback.FlagListViewModel;
import app.lazylist.LayoutUtils;
import app.machine.monitor.MachineMeasurementViewModel;
import app.map.UnitLabels;
import app.model.FieldEntity;
import app.model.VarietyEntity;
import operationdetails2.OperationDetailsViewModel;
import operationdetails2.WorkSummaryMapper;
import app.viewmodel.mapping.PlanTabViewModel;
import app.repository.FieldOperationRepository;
import app.repository.HoursOfOperationLambda;
import app.repository.MachinesRepository;
import app.repository.VarietyViewModel;
import app.operations2.FieldOperationUiModel;
import app.operations2.MapLayer;
import ui.click.VarietyListViewModel;
import machine.status.WorkType;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.DataEditingProduct;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds;
import com.wellatec.myoperations.data.pojo.Result;
import com.wellatec.myoperations.utility.PollingLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;

public final class ListTransformFunction implements androidx.arch.core.util.Function {
    /**
     * Selects the branch in apply and never changes after construction, so one instance always
     * performs the same mapping.
     */
    public final int kind;
    /**
     * Each branch casts this to its own view model, so an owner that does not match the kind makes
     * apply throw ClassCastException.
     */
    public final androidx.lifecycle.b_2 owner;

    public ListTransformFunction(androidx.lifecycle.b_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Returns Object because the branches differ: Boolean for kind 0, a List for kinds 1 to 3, an
     * AsyncResult or null for kind 4, and MutableLiveData, PollingLiveData or a LiveData for kinds
     * 5 to 7.
     */
    @Override
    public final Object apply(Object p0) {
        // asyncResult stays null unless an operation is found. resultList starts as kotlin.collections.CollectionsKt.emptyList() and
        // is the fallback for kinds 2 and 6.
        AsyncResult asyncResult = null;
        List resultList = kotlin.collections.CollectionsKt.emptyList();
        int kind = this.kind;
        androidx.lifecycle.b_2 owner = this.owner;
        switch (kind) {
            case 0:
                DataEditingSummaryViewModel summaryViewModel = (DataEditingSummaryViewModel) owner;
                DataEditingProduct dataEditingProduct = (DataEditingProduct) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summaryViewModel, "this$0");
                // The checks run in this order and the first match wins: no batch edit gives
                // false, an open dialog gives true, isLorneTro TRUE gives false, and otherwise the
                // result is true only for a null or blank material classification. Example: batch
                // edit, no dialog, isLorneTro null and classification "  " returns TRUE.
                boolean batchEdit = summaryViewModel.isBatchEdit;
                Boolean valueOf = Boolean.FALSE;
                if (!batchEdit) {
                    return valueOf;
                }
                if (summaryViewModel.isDialogShown) {
                    return Boolean.TRUE;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(dataEditingProduct.isLorneTro(), Boolean.TRUE)) {
                    return valueOf;
                }
                String materialClassification = dataEditingProduct.getMaterialClassification();
                if (materialClassification == null || kotlin.text.StringsKt.isBlank(materialClassification)) {
                    return Boolean.TRUE;
                }
                return valueOf;
            case 1:
                FieldListViewModel fieldListViewModel = (FieldListViewModel) owner;
                List<FieldListObject> list = (List) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fieldListViewModel, "this$0");
                // The placeholder row wraps a FieldEntity built from noFieldText and the constant
                // 504, and only this row goes through toListItems.
                FieldListObject fieldListObject = new FieldListObject();
                fieldListObject.setField(new FieldEntity(fieldListViewModel.noFieldText, 504));
                ArrayList items = fieldListViewModel.toListItems(LayoutUtils.newArrayList(new FieldListObject[]{fieldListObject}));
                // A null data list fails here with a NullPointerException instead of yielding only
                // the placeholder.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "data");
                // The placeholder always comes first: data [A, B] gives [placeholder, A, B], and
                // empty data gives just [placeholder].
                return kotlin.collections.CollectionsKt.plus(items, list);
            case 2:
                FlagListViewModel flagListViewModel = (FlagListViewModel) owner;
                List flags = (List) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flagListViewModel, "this$0");
                // A null flag list skips the mapping and returns the empty list set at the top.
                if (flags != null) {
                    Iterable iterable = (Iterable) flags;
                    ArrayList categoryNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator flagIterator = iterable.iterator();
                    while (flagIterator.hasNext()) {
                        categoryNames.add(((FlagWithEmbeds) flagIterator.next()).getCategoryName());
                    }
                    ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(categoryNames, 10));
                    Iterator nameIterator = categoryNames.iterator();
                    while (nameIterator.hasNext()) {
                        String name = (String) nameIterator.next();
                        // Flags with no category are labelled otherLabel, so several uncategorized
                        // flags collapse into one entry after distinct.
                        if (name == null) {
                            name = flagListViewModel.otherLabel;
                        }
                        labels.add(name);
                    }
                    // distinct runs before the case-insensitive sort, so labels that differ only
                    // in case both stay. Example: categories ["b", null, "A", "b"] with otherLabel
                    // "Other" give ["A", "b", "Other"].
                    resultList = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.distinct(labels), kotlin.text.StringsKt.getCASE_INSENSITIVE_ORDER(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
                }
                return resultList;
            case 3:
                VarietyListViewModel varietyListViewModel = (VarietyListViewModel) owner;
                List varieties = (List) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(varietyListViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(varieties, "varieties");
                Iterable allVarieties = (Iterable) varieties;
                ArrayList orgVarieties = new ArrayList();
                Iterator varietyIterator = allVarieties.iterator();
                LiveData orgLiveData;
                // First pass keeps varieties whose org id equals the selected org's id, reading
                // orgLiveData's value for each item; with no selected org the comparison is
                // against null, so varieties with a null org id are kept.
                while (true) {
                    boolean hasNext = varietyIterator.hasNext();
                    orgLiveData = varietyListViewModel.orgLiveData;
                    if (!hasNext) {
                        break;
                    }
                    Object next = varietyIterator.next();
                    String orgId = ((VarietyEntity) next).getOrgId();
                    OrgEntity orgEntity = (OrgEntity) orgLiveData.getValue();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(orgId, orgEntity != null ? orgEntity.getId() : null)) {
                        orgVarieties.add(next);
                    }
                }
                ArrayList orgCropNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orgVarieties, 10));
                Iterator orgIterator = orgVarieties.iterator();
                while (orgIterator.hasNext()) {
                    orgCropNames.add(((VarietyEntity) orgIterator.next()).getCropName());
                }
                // The org's crop names with duplicates removed; the second pass uses this list to
                // exclude crops.
                List orgCrops = kotlin.collections.CollectionsKt.distinct(orgCropNames);
                ArrayList otherVarieties = new ArrayList();
                for (Object obj : allVarieties) {
                    VarietyEntity varietyEntity = (VarietyEntity) obj;
                    String otherOrgId = varietyEntity.getOrgId();
                    OrgEntity selectedOrg = (OrgEntity) orgLiveData.getValue();
                    int include;
                    // Second pass keeps varieties of other orgs whose crop is not among the org's
                    // crops, so each crop name lands in only one of the two groups.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(otherOrgId, selectedOrg != null ? selectedOrg.getId() : null) && !orgCrops.contains(varietyEntity.getCropName())) {
                        include = 1;
                    } else {
                        include = 0;
                    }
                    if (include != 0) {
                        otherVarieties.add(obj);
                    }
                }
                ArrayList otherCropNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(otherVarieties, 10));
                Iterator otherIterator = otherVarieties.iterator();
                while (otherIterator.hasNext()) {
                    otherCropNames.add(((VarietyEntity) otherIterator.next()).getCropName());
                }
                List otherCrops = kotlin.collections.CollectionsKt.distinct(otherCropNames);
                // The org's crops come first, and each group is sorted case-insensitively on its
                // own. Example: org crops [soy, Corn] and other crops [wheat, alfalfa] give [Corn,
                // soy, alfalfa, wheat].
                return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.sortedWith(orgCrops, kotlin.text.StringsKt.getCASE_INSENSITIVE_ORDER(kotlin.jvm.internal.StringCompanionObject.INSTANCE)), kotlin.collections.CollectionsKt.sortedWith(otherCrops, kotlin.text.StringsKt.getCASE_INSENSITIVE_ORDER(kotlin.jvm.internal.StringCompanionObject.INSTANCE)));
            case 4:
                FieldDetailsViewModel fieldDetailsViewModel = (FieldDetailsViewModel) owner;
                FieldOperationUiModel fieldOperationUiModel = (FieldOperationUiModel) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fieldDetailsViewModel, "this$0");
                // A null UI model, or no stored operation for its id, returns null.
                if (fieldOperationUiModel != null) {
                    FieldOperationRepository fieldOperationRepository = fieldDetailsViewModel.fieldOperationsRepository;
                    fieldOperationRepository.getClass();
                    String fieldOperationId = fieldOperationUiModel.id;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fieldOperationId, "fieldOperationId");
                    // Looks up the stored operation through the repository's DAO, keyed by the UI
                    // model's id.
                    AsyncResult fieldOperation = fieldOperationRepository.fieldOperationDao.getFieldOperation(fieldOperationId);
                    if (fieldOperation != null) {
                        asyncResult = fieldOperation;
                    }
                }
                return asyncResult;
            case 5:
                SharedMapFieldDetailsViewModel sharedMapViewModel = (SharedMapFieldDetailsViewModel) owner;
                MapLayer mapLayer = (MapLayer) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedMapViewModel, "this$0");
                // A new holder is created for every layer value and starts at null; the launched
                // SelectedLayerMapImageCoroutine receives this holder along with the view model
                // and layer.
                MutableLiveData mapImage = new MutableLiveData<>(null);
                if (mapLayer != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sharedMapViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectedLayerMapImageCoroutine(sharedMapViewModel, mapLayer, mapImage, null));
                } else {
                    // With no layer, null is posted, which LiveData delivers on the main thread,
                    // and no coroutine is launched.
                    mapImage.postValue(null);
                }
                return mapImage;
            case 6:
                MachineMeasurementViewModel measurementViewModel = (MachineMeasurementViewModel) owner;
                String machineId = (String) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(measurementViewModel, "this$0");
                MutableLiveData hoursOfOperation;
                // With oneHzEnabled off, no polling starts and a holder with Result(false, empty
                // list) is returned at once.
                if (!measurementViewModel.oneHzEnabled) {
                    Result result = new Result(false, resultList);
                    hoursOfOperation = new MutableLiveData<>(result);
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(machineId, "machineId");
                    CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(measurementViewModel);
                    DateTime dayStart = measurementViewModel.getDayStart();
                    DateTime dayEnd = measurementViewModel.getDayEnd();
                    // 30 seconds converts to 30000 ms; the query covers this machine between the
                    // view model's day start and day end.
                    long pollInterval = TimeUnit.SECONDS.toMillis(30);
                    MachinesRepository machinesRepository = measurementViewModel.machinesRepository;
                    machinesRepository.getClass();
                    HoursOfOperationLambda query = new HoursOfOperationLambda(machinesRepository, machineId, dayStart, dayEnd);
                    kotlinx.coroutines.scheduling.b_2 dispatcher = machinesRepository.dispatchers.io();
                    kotlinx.coroutines.h0_2 coroutineName = new kotlinx.coroutines.h0_2("Polling Hours Of Operation");
                    dispatcher.getClass();
                    // The query runs in a context joining the repository's io() dispatcher with an
                    // h0_2 built from the label above, and polling is bound to the view model's
                    // scope.
                    kotlin.coroutines.CoroutineContext context = dispatcher.plus(coroutineName);
                    hoursOfOperation = new PollingLiveData(null, pollInterval, query, viewModelScope, context);
                }
                return hoursOfOperation;
            case 7:
                OperationDetailsViewModel operationDetailsViewModel = (OperationDetailsViewModel) owner;
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) p0;
                Map<WorkType, List<String>> statisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationDetailsViewModel, "this$0");
                // The summary is recomputed through WorkSummaryMapper, which gets the view model
                // and this operation, whenever editableTypesLiveData changes.
                return Transformations.map(operationDetailsViewModel.editableTypesLiveData, new WorkSummaryMapper(operationDetailsViewModel, fieldOperationWithEmbeds));
            default:
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) owner;
                List ids = (List) p0;
                UnitLabels unitLabels = PlanTabViewModel.unitLabels;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ids, "it");
                VarietyViewModel varietyViewModel = planTabViewModel.varietyRepository;
                varietyViewModel.getClass();
                // Any kind other than 0 to 7 ends here, loading the varieties for the given ids
                // straight from the variety DAO.
                return varietyViewModel.varietyDao.getVarieties(ids);
        }
    }
}
