/*
 * Implements one androidx Function that picks its branch by the kind fixed at construction and
 * casts the stored ViewModel to the model that branch serves. Some branches compute values in
 * place: an editability Boolean, marker add and remove updates, a border color, and the machines
 * whose display is compatible. Others return sources: an org's operators, after starting a sync,
 * or a permission check. The marker and machine branches also change owner state, the known flag
 * id list and the selected machine list, so each call builds on earlier ones. Any kind above 4
 * takes the default permission branch.
 */
package app.listeners;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import analyze.AnalyzeViewModel;
import app.coroutines.CoroutineLauncher;
import app.plan.send.SendToGen4ViewModel;
import app.lazylist.LayoutUtils;
import app.map.AssetMarkerOptions;
import app.map.AssetMarkerUpdates;
import app.map.MapTabViewModel;
import app.model.FieldOperationSummary;
import app.model.MachineEntity;
import operationdetails2.OperationDetailsViewModel;
import operatorlist.OperatorListViewModel;
import app.repository.OperatorRepository;
import machine.status.WorkType;

import com.wellatec.api.axiom.generated.v3.Display;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.DataEditingProduct;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.utility.OperationColors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.GlobalScope;

public final class SourceMapFunction implements androidx.arch.core.util.Function {
    /**
     * Fixed at construction; selects the branch apply runs.
     */
    public final int kind;
    /**
     * Each branch casts this to its own view model, so the kind and the owner's type must match.
     */
    public final androidx.lifecycle.ViewModel owner;

    public SourceMapFunction(androidx.lifecycle.ViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        androidx.lifecycle.ViewModel owner = this.owner;
        switch (kind) {
            case 0:
                DataEditingSummaryViewModel dataEditingSummaryViewModel = (DataEditingSummaryViewModel) owner;
                DataEditingProduct dataEditingProduct = (DataEditingProduct) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataEditingSummaryViewModel, "this$0");
                // Unlike the other summary checks, being outside batch edit means editable (true).
                if (!dataEditingSummaryViewModel.isBatchEdit()) {
                    return Boolean.TRUE;
                }
                String materialClassification = dataEditingProduct.getMaterialClassification();
                // Example: classification "A", blank type and isLorneTro null give false; the same
                // product with isLorneTro TRUE gives true.
                boolean editable = true;
                String type;
                // Both fields filled in: editable; otherwise only a tank mix is
                if (materialClassification == null || kotlin.text.StringsKt.isBlank(materialClassification) || (type = dataEditingProduct.getType()) == null || kotlin.text.StringsKt.isBlank(type)) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(dataEditingProduct.isLorneTro(), Boolean.TRUE)) {
                        editable = false;
                    }
                }
                return Boolean.valueOf(editable);
            case 1:
                OperatorListViewModel operatorListViewModel = (OperatorListViewModel) owner;
                OrgEntity orgEntity = (OrgEntity) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operatorListViewModel, "this$0");
                if (orgEntity != null) {
                    String orgId = orgEntity.getId();
                    OperatorRepository operatorRepository = operatorListViewModel.getOperatorRepository();
                    operatorRepository.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orgId, "orgId");
                    // A sync for the org is started on every new org value, before the operator
                    // DAO query for that org with false as its second argument is returned.
                    operatorRepository.sync(orgId);
                    String currentOrgId = orgEntity.getId();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentOrgId, "orgId");
                    return operatorRepository.getOperatorDao().loadDocuments(currentOrgId, false);
                }
                // A null org returns an m0_2 holding kotlin.collections.CollectionsKt.emptyList() and starts no sync.
                return new MutableLiveData<>(kotlin.collections.CollectionsKt.emptyList());
            case 2:
                MapTabViewModel mapTabViewModel = (MapTabViewModel) owner;
                List list = (List) p0;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapTabViewModel, "this$0");
                ArrayList markersToAdd = new ArrayList();
                ArrayList idsToRemove = new ArrayList();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                Iterator iterator = ((Iterable) list).iterator();
                while (iterator.hasNext()) {
                    AssetMarkerOptions next = (AssetMarkerOptions) iterator.next();
                    boolean shouldDraw = next.shouldDraw;
                    // The view model owns this list and this loop updates it, so it holds the ids
                    // reported as added and not yet removed across calls.
                    ArrayList knownFlagIds = mapTabViewModel.knownFlagIds;
                    String assetId = next.assetId;
                    // A known asset is queued for removal when it should be drawn or its layer is
                    // off; a drawn marker is therefore removed and then re-added in the same
                    // update.
                    if ((shouldDraw || !next.mapLayerEnabled) && knownFlagIds.contains(assetId)) {
                        knownFlagIds.remove(assetId);
                        idsToRemove.add(assetId);
                    }
                    // Only assets that should be drawn and are not in the known list after the
                    // removal step are added.
                    if (next.shouldDraw) {
                        if (!knownFlagIds.contains(assetId)) {
                            markersToAdd.add(next);
                            knownFlagIds.add(assetId);
                        }
                    }
                }
                // Example: known [f1], input f1 drawn and f2 hidden with its layer off gives
                // remove [f1] and add [f1]; f2 is in neither list because it was never known.
                return new AssetMarkerUpdates(idsToRemove, markersToAdd);
            case 3:
                OperationDetailsViewModel operationDetailsViewModel = (OperationDetailsViewModel) owner;
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) p0;
                Map<WorkType, List<String>> statisticsKeys = OperationDetailsViewModel.groupedStatisticsKeys;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationDetailsViewModel, "this$0");
                String operationType = null;
                app.model.FieldOperationSummary2 fieldOperation;
                // A null wrapper or a null inner operation passes a null type code to
                // borderColorForCode.
                if (!(fieldOperationWithEmbeds == null || (fieldOperation = fieldOperationWithEmbeds.getFieldOperation()) == null)) {
                    operationType = fieldOperation.getOperationType();
                }
                operationDetailsViewModel.getSessionUtil().getClass();
                return OperationColors.INSTANCE.borderColorForCode(operationDetailsViewModel.getApplication(), operationType);
            case 4:
                SendToGen4ViewModel sendToGen4ViewModel = (SendToGen4ViewModel) owner;
                List machines = (List) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendToGen4ViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(machines, "machines");
                MediatorLiveData selectedMachines = sendToGen4ViewModel.getMachineList();
                // A copy of the current selection list is appended to, then filtered and replaced.
                // Example: selected [M1(s1)], serverIds [s1, s2], machines [M1'(s1), M2(s2)] gives
                // [M1, M1', M2]. After the eligibility filter and dedup by server id, the first
                // seen is kept: [M1, M2].
                List selected = (List) selectedMachines.getValue();
                if (selected == null) {
                    selected = new ArrayList();
                } else {
                    selected = new ArrayList(selected);
                }
                // Only incoming machines whose server id is in the filter's assigned ids join the
                // selection.
                List<String> serverIds = sendToGen4ViewModel.getFilterDataSource().getAssignedIds();
                Iterable machineIterable = (Iterable) machines;
                for (MachineEntity machine : (Iterable<MachineEntity>) machineIterable) {
                    if (serverIds.contains(machine.getServerId())) {
                        selected.add(machine);
                    }
                }
                Iterable iterable = (Iterable) selected;
                ArrayList eligibleMachines = new ArrayList();
                for (Object next : iterable) {
                    if (sendToGen4ViewModel.isEligibleMachine((MachineEntity) next)) {
                        eligibleMachines.add(next);
                    }
                }
                HashSet seenServerIds = new HashSet();
                ArrayList distinctMachines = new ArrayList();
                for (Object next : eligibleMachines) {
                    // HashSet.add returns false for a server id already seen, so later duplicates
                    // are dropped while the list order is kept.
                    if (seenServerIds.add(((MachineEntity) next).getServerId())) {
                        distinctMachines.add(next);
                    }
                }
                // The new selection is stored as a side effect of the mapping; setValue must run
                // on the main thread.
                selectedMachines.setValue(kotlin.collections.CollectionsKt.toList(distinctMachines));
                ArrayList machinesWithDisplay = new ArrayList();
                for (Object next : machineIterable) {
                    // The returned list is built from the incoming machines, not the selection:
                    // those with a matching display that CoroutineLauncher.isExcludedDisplay does
                    // not exclude.
                    if (LayoutUtils.findDisplayMatchingType((MachineEntity) next) != null) {
                        machinesWithDisplay.add(next);
                    }
                }
                ArrayList compatibleMachines = new ArrayList();
                for (Object next : machinesWithDisplay) {
                    Display findDisplayMatchingType = LayoutUtils.findDisplayMatchingType((MachineEntity) next);
                    if (!(findDisplayMatchingType != null && CoroutineLauncher.isExcludedDisplay(findDisplayMatchingType))) {
                        compatibleMachines.add(next);
                    }
                }
                return compatibleMachines;
            default:
                AnalyzeViewModel analyzeViewModel = (AnalyzeViewModel) owner;
                OrgEntity selectedOrg = (OrgEntity) p0;
                // Without an org, a MutableLiveData with no value is returned and no permission
                // query runs.
                if (selectedOrg == null) {
                    analyzeViewModel.getClass();
                    return new MutableLiveData<>();
                }
                String userName = analyzeViewModel.getMyApp().getUserAccountName();
                String selectedOrgId = selectedOrg.getId();
                // Asks the summary repository whether the account named by getMyApp() holds
                // EDIT_OPERATIONAL_DATA in the selected org.
                return analyzeViewModel.summaryRepository.observePermission(userName, selectedOrgId, "EDIT_OPERATIONAL_DATA");
        }
    }
}
