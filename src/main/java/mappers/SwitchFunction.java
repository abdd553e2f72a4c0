/*
 * Maps LiveData values for several view models through one Function class, with caseId choosing
 * both the cast applied to the receiver and the mapping used. A mapping returns either a new
 * LiveData from a repository or coroutine builder, or a plain value such as formatted area text or
 * a flag. Each case reads only its own receiver and the input value.
 */
package mappers;

import androidx.lifecycle.ViewModel;

import app.creatework.RateEntryViewModel;

import app.repository.MachinesRepository;
import app.repository.PrescriptionRepository;
import app.repository.ProductViewModel;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.MachineAdjustViewModel;
import com.wellatec.myoperations.utility.MachineUtils;
import com.wellatec.myoperations.utility.NumberFormatter;

import app.ui.harvest.DataCollectionMachineViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import operationdetails2.FieldOperationMachineModelsBuilder;

import app.model.MachineEntity;

import androidx.lifecycle.LiveData;

import app.tankmixcreation.LorneTroRateViewModel;

import analyze.AnalyzeViewModel;

import machine.status.WorkType;

import app.model.BoundaryEntity;

import androidx.arch.core.util.Function;

import operationdetails2.OperationDetailsViewModel;

import app.lazylist.LayoutUtils;

public final class SwitchFunction implements Function {
    /**
     * Values 0 to 5 select specific cases, and any other value falls through to the
     * AnalyzeViewModel case, so a receiver that doesn't match its case fails with
     * ClassCastException.
     */
    public final int caseId;
    public final ViewModel receiver;

    public SwitchFunction(ViewModel r, int i) {
        this.caseId = i;
        this.receiver = r;
    }

    // The case id selects which view model the receiver is and how the input is mapped.
    @Override
    public final Object apply(Object obj) {
        LiveData productEntryDao;
        String id;
        int caseId = this.caseId;
        ViewModel r = this.receiver;
        switch (caseId) {
            case 0:
                PrescriptionListViewModel selectProductViewModel = (PrescriptionListViewModel) r; // the prescription (Rx product) picker
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(selectProductViewModel, "this$0");
                // The org id is read from the application's current org on every call; if that org
                // is null, this throws NullPointerException.
                id = ((MyOperationApplication) selectProductViewModel.getApplication()).getCurrentOrg().getId();
                // Wraps the single input value in a list to pass to refreshItems.
                final List singletonList2 = LayoutUtils.singletonList2(value);
                final PrescriptionRepository prescriptionRepository = selectProductViewModel.getPrescriptionRepository();
                Objects.requireNonNull(prescriptionRepository);
                Intrinsics.checkNotNullParameter(id, "orgId");
                return prescriptionRepository.getPrescriptionDao().refreshItems(id, singletonList2); // files prescribed for the listed field ids
            case 1:
                LorneTroRateViewModel lorneTroRateViewModel = (LorneTroRateViewModel) r;
                String value2 = (String) obj;
                Intrinsics.checkNotNullParameter(lorneTroRateViewModel, "this$0");
                // A null name returns null instead of a query.
                if (value2 == null) {
                    return null;
                }
                ProductViewModel productViewModel = lorneTroRateViewModel.getChemicalRepository();
                Objects.requireNonNull(productViewModel);
                productEntryDao = productViewModel.getChemicalByTitle(value2); // by localChemicalId
                return productEntryDao;
            case 2:
                RateEntryViewModel rateEntryViewModel = (RateEntryViewModel) r;
                FieldListObject fieldListObject = (FieldListObject) obj;
                Objects.requireNonNull(rateEntryViewModel);
                NumberFormatter numberFormatter = new NumberFormatter();
                BoundaryEntity activeBoundary = fieldListObject.getActiveBoundary();
                // Without an active boundary the text is empty; otherwise it is the boundary's
                // workable area as formatted by NumberFormatter.
                return activeBoundary == null ? "" : numberFormatter.formatMeasurement(activeBoundary.workableArea);
            case 3:
                DataCollectionMachineViewModel dataCollectionMachineViewModel = (DataCollectionMachineViewModel) r;
                MachineEntity machineEntity = (MachineEntity) obj;
                Intrinsics.checkNotNullParameter(dataCollectionMachineViewModel, "this$0");
                // The result comes from the currently selected machine rather than the mapped
                // machineEntity, and reads that value once, which may be null if none has been
                // set.
                MachineEntity currentMachine = (MachineEntity) dataCollectionMachineViewModel.getSelectedMachine().getValue();
                return MachineUtils.isJohnWellatecCombine(currentMachine);
            case 4:
                OperationDetailsViewModel operationDetailsViewModel = (OperationDetailsViewModel) r;
                FieldOperationWithEmbeds fohWithEmbeds = (FieldOperationWithEmbeds) obj;
                Map<WorkType, List<String>> map = OperationDetailsViewModel.Companion.getGroupedStatisticsKeys();
                Intrinsics.checkNotNullParameter(operationDetailsViewModel, "this$0");
                FieldOperationMachineModelsBuilder builder = new FieldOperationMachineModelsBuilder(fohWithEmbeds, operationDetailsViewModel, null);
                // Each input starts a new coroutine LiveData on the view model's IO dispatcher
                // that builds the machine models for that operation.
                return androidx.lifecycle.CoroutineLiveDataKt.liveData(operationDetailsViewModel.dispatcherIO, builder);
            case 5:
                MachineAdjustViewModel machineAdjustViewModel = (MachineAdjustViewModel) r;
                id = (String) obj;
                Objects.requireNonNull(machineAdjustViewModel);
                // Looks up the repository for this application on every call and returns its
                // LiveData for the given machine id.
                return MachinesRepository.Companion.get((MyOperationApplication) machineAdjustViewModel.getApplication()).machineLiveData(id);
            default:
                AnalyzeViewModel analyzeViewModel = (AnalyzeViewModel) r;
                List list = (List) obj;
                Objects.requireNonNull(analyzeViewModel);
                // True only when the list has items and nothing is loading: three items with
                // isLoading false give true, while an empty list gives false whatever the loading
                // state.
                return list.size() > 0 && !analyzeViewModel.isLoading();
        }
    }
}
