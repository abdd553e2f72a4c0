/*
 * Maps LiveData values in two ways, chosen by kind. Kind 0 receives the operations-with-embeds
 * list. It sorts that list into the order of the group-by view model's current groups and sets
 * each group's image model by position: a boundary image when grouping by field, otherwise a
 * colored square. Every other kind receives a date range, marks the monitor as loading, and
 * returns a LiveData that fetches machine measurements for whole days on the IO dispatcher. The
 * argument is the Application for kind 0 and the machine id string otherwise.
 */
package app.belroza;

import android.app.Application;

import androidx.arch.core.util.Function;

import app.fieldimage.FieldBoundaryImageModel;
import app.image.SquareImageModel;
import app.machine.monitor.MonitorViewModel;
import app.model.BoundaryEntity;
import app.repository.MachineMeasurementsFetch;
import app.repository.MachinesRepository;
import machine.status.WorkType;

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.utility.OperationColors;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class OperationsMapper implements Function {
    /**
     * 0 selects group decoration; any other value selects measurement loading.
     */
    public final int kind;
    public final androidx.lifecycle.ViewModel viewModel;
    public final Object argument;

    public OperationsMapper(androidx.lifecycle.ViewModel b_2, Object obj, int i) {
        this.kind = i;
        this.viewModel = b_2;
        this.argument = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                BelroZaGroupBySelectionViewModel groupByViewModel = (BelroZaGroupBySelectionViewModel) viewModel;
                Application application = (Application) argument;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(groupByViewModel, "this$0");
                Intrinsics.checkNotNullParameter(application, "$application");
                // Uses the groups' current value. If there are none yet, the function returns null
                // and decorates nothing.
                List<DataEditingGroupByFieldOperation> value = groupByViewModel.getGroupByFieldOperationsLiveData().getValue();
                if (value != null) {
                    // Flattens every group's operation ids in group order, so the comparator can
                    // sort the embeds to follow that order.
                    ArrayList fieldOperationIds = new ArrayList();
                    value.forEach(group -> fieldOperationIds.addAll(group.getFieldOperationIds()));
                    Intrinsics.checkNotNullExpressionValue(list, "groupByFieldOperationsWithEmbedsUnwrapped");
                    // Align the embedded operations with the order of the grouped operations
                    List sorted = CollectionsKt.sortedWith((Iterable) list,
                            new FieldOperationOrderComparator(fieldOperationIds));
                    // Manual index loop. The negative check trips only if the counter overflows
                    // past Integer.MAX_VALUE.
                    int index = 0;
                    for (Object item : value) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        DataEditingGroupByFieldOperation operation = (DataEditingGroupByFieldOperation) item;
                        // Pairs group i with the i-th sorted embed. For example, with three groups
                        // and two embeds, the third group gets null and keeps its existing image
                        // model.
                        FieldOperationWithEmbeds embeds = (FieldOperationWithEmbeds) CollectionsKt.getOrNull(sorted, index);
                        if (embeds != null) {
                            // Grouped by field: show the boundary, otherwise a colored work type icon
                            if (Intrinsics.areEqual(groupByViewModel.getGroupByPath(), "FieldOperationEntity.fieldId")) {
                                BoundaryEntity boundary = embeds.getBoundary();
                                String operationType = embeds.getFieldOperation().getOperationType();
                                WorkType workType = WorkType.Companion.fromWorkName(operationType);
                                operation.setImageModel(new FieldBoundaryImageModel(boundary, workType));
                            } else {
                                String operationType = embeds.getFieldOperation().getOperationType();
                                // The first color comes from the WorkType resolved from the
                                // operation type. The second comes from the raw operation type
                                // code.
                                int backgroundColor = OperationColors.INSTANCE.fillColorFor(application,
                                        WorkType.Companion.fromWorkName(operationType));
                                int iconResource = OperationColors.INSTANCE.borderColorForCode(application,
                                        embeds.getFieldOperation().getOperationType());
                                operation.setImageModel(new SquareImageModel(backgroundColor, iconResource));
                            }
                        }
                        index = nextIndex;
                    }
                } else {
                    value = null;
                }
                // Returns the same list instance whose groups were just modified, so observers see
                // the new image models.
                return value;
            }
            default: {
                MonitorViewModel monitorViewModel = (MonitorViewModel) viewModel;
                String machineId = (String) argument;
                Pair dateRange = (Pair) obj;
                Intrinsics.checkNotNullParameter(monitorViewModel, "this$0");
                Intrinsics.checkNotNullParameter(machineId, "$machineId");
                Intrinsics.checkNotNullParameter(dateRange, "dateRange");
                // setValue must run on the main thread. The loading flag is set before the fetch
                // LiveData is built.
                monitorViewModel.loadingLiveData.setValue(Boolean.TRUE);
                // Whole days: from the start of the first day to the start of the day after the last
                DateTime start = ((DateTime) dateRange.getFirst()).withTimeAtStartOfDay();
                // For example, a range whose two ends fall on the same day at 10:00 and 18:00
                // becomes that day's midnight to the next midnight. The end is exclusive.
                DateTime end = ((DateTime) dateRange.getSecond()).withTimeAtStartOfDay().plusDays(1);
                MachinesRepository repository = monitorViewModel.machinesRepository;
                // The liveData builder runs the fetch block on the repository's IO dispatcher once
                // the result is observed.
                return androidx.lifecycle.CoroutineLiveDataKt.liveData(repository.dispatcher.io(),
                        new MachineMeasurementsFetch(machineId, repository, start, end));
            }
        }
    }
}
