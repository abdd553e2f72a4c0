/*
 * Observer with three behaviours chosen by kind. Kind 0 reacts to a chosen target field operation:
 * it packs the subfield polygons and the source and target operation ids and types into a Bundle,
 * opens details view 5, and then removes the selectedOperation observers so it acts once. Kind 1
 * forwards a loaded machine to MachineAdjustActivity.onMachineLoaded. Other kinds set a
 * MediatorLiveData true only while the plan view model is neither in selection mode nor editing.
 */
package app.map;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.model.FieldOperationSummary2;
import app.model.MachineEntity;
import app.viewmodel.mapping.PlanTabViewModel;

import com.wellatec.myoperations.operations.operationdetails.machine_adjust.MachineAdjustActivity;

import java.util.ArrayList;
import java.util.List;

public final class SubfieldObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    public SubfieldObserver(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) this.first;
                List list = (List) this.second;
                FieldOperationSummary2 fieldOperationSummary2 = (FieldOperationSummary2) obj;
                int defaultIndex = MapTabFragment.defaultIndex;
                mapTabFragment.getClass();
                Bundle bundle = new Bundle();
                // The polygon list is copied into an ArrayList because putParcelableArrayList
                // takes that type. Its elements must be Parcelable.
                bundle.putParcelableArrayList("subfieldPolygonKey", new ArrayList<>(list));
                // layerSummaryData is read without a null check, so a summary must already be
                // loaded when a target operation arrives.
                bundle.putString("subfieldFieldOperationIdKey", mapTabFragment.workViewModel.layerSummaryData.getValue().getFieldOperationId());
                bundle.putString("subfieldFieldOperationTypeKey", mapTabFragment.workViewModel.layerSummaryData.getValue().getCategory().getWorkName());
                bundle.putString("subfieldTargetFieldOperationIdKey", fieldOperationSummary2.getId());
                bundle.putString("subfieldTargetFieldOperationTypeKey", fieldOperationSummary2.getOperationType());
                mapTabFragment.showDetailsFor(5, bundle);
                // Removing the observers tied to the view lifecycle after the first value stops
                // later selections from reopening the details view.
                mapTabFragment.workViewModel.selectedOperation.removeObservers(mapTabFragment.getViewLifecycleOwner());
                return;
            case 1:
                MachineAdjustActivity.onMachineLoaded((MachineAdjustActivity) this.first, (LiveData) this.second, (MachineEntity) obj);
                return;
            default:
                MediatorLiveData mediatorLiveData = (MediatorLiveData) this.first;
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) this.second;
                UnitLabels unitLabels = PlanTabViewModel.cropNameResolver;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediatorLiveData, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
                // Comparing against Boolean.TRUE treats a null selection-mode or editing value as
                // false. For example, null and false give true, while any TRUE gives false.
                mediatorLiveData.setValue(Boolean.valueOf(!kotlin.jvm.internal.Intrinsics.areEqual(planTabViewModel.isSelectionMode().getValue(), Boolean.TRUE) && !kotlin.jvm.internal.Intrinsics.areEqual(planTabViewModel.isEditing().getValue(), Boolean.TRUE)));
                return;
        }
    }
}
