/*
 * Maps upstream values for four view model types, picking the body by index and casting the stored
 * view model accordingly. Bodies 0 and 3 observe field operations through the repository's DAO.
 * Body 1 loads chemicals for an organisation, and body 2 loads field state with UPLOAD_FILES. The
 * default body returns a plain Boolean from MachineUtils.isJohnWellatecCombine rather than a
 * LiveData. Bodies 1 and 3 turn null input into a LiveData with a fallback value.
 */
package app.mapping2;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.chemical.LornetroProductViewModel;
import app.fielddetails.FieldDetailsViewModel;
import app.fielddetails.SharedMapFieldDetailsViewModel;
import app.machine.monitor.FleetOptimizationViewModel;
import app.model.MachineEntity;
import app.operations2.FieldOperationUiModel;
import app.repository.ClientRepository;
import app.repository.ProductViewModel;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.MachineUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelMapper implements Function {
    // Selects which mapping body apply() runs.
    public final int index;
    public final androidx.lifecycle.ViewModel viewModel;

    /**
     * The index is not validated. Any value above 3 or below 0 runs the default body, which casts
     * the view model to FleetOptimizationViewModel.
     */
    public ViewModelMapper(androidx.lifecycle.ViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        int index = this.index;
        androidx.lifecycle.ViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                BelroZaOperationEditViewModel belroZaOperationEditViewModel = (BelroZaOperationEditViewModel) viewModel;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(belroZaOperationEditViewModel, "this$0");
                // The list of ids must be non-null, because a null list fails this check before
                // the DAO is queried.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                app.repository.FieldOperationRepository repository = belroZaOperationEditViewModel.fieldOperationsRepository;
                repository.getClass();
                return repository.fieldOperationDao.observeByIds(list);
            case 1:
                LornetroProductViewModel lornetroProductViewModel = (LornetroProductViewModel) viewModel;
                OrgEntity orgEntity = (OrgEntity) value;
                Intrinsics.checkNotNullParameter(lornetroProductViewModel, "this$0");
                LiveData chemicals = orgEntity != null ? ProductViewModel.getChemicals(lornetroProductViewModel.chemicalRepository, orgEntity.getId(), null) : null;
                // A null organisation and a null from getChemicals both lead to a LiveData of a
                // new empty ArrayList, so this body never returns null.
                return chemicals == null ? new MutableLiveData(new ArrayList()) : chemicals;
            case 2:
                FieldDetailsViewModel fieldDetailsViewModel = (FieldDetailsViewModel) viewModel;
                OrgEntity org = (OrgEntity) value;
                Intrinsics.checkNotNullParameter(fieldDetailsViewModel, "this$0");
                // The organisation is passed on without a null check, unlike in body 1. The same
                // load with MODIFY_WORK is in OperationMapper's body 3.
                return fieldDetailsViewModel.loadFieldState(org, "UPLOAD_FILES");
            case 3:
                SharedMapFieldDetailsViewModel sharedMapFieldDetailsViewModel = (SharedMapFieldDetailsViewModel) viewModel;
                FieldOperationUiModel fieldOperationUiModel = (FieldOperationUiModel) value;
                Intrinsics.checkNotNullParameter(sharedMapFieldDetailsViewModel, "this$0");
                LiveData result;
                if (fieldOperationUiModel != null) {
                    app.repository.FieldOperationRepository clientRepository = sharedMapFieldDetailsViewModel.fieldOperationsRepository;
                    clientRepository.getClass();
                    String fieldOperationId = fieldOperationUiModel.getFieldOperationId();
                    Intrinsics.checkNotNullParameter(fieldOperationId, "fieldOperationId");
                    // distinctUntilChanged drops an emission equal, by equals, to the previous
                    // one, so observers are not notified when the DAO re-emits an unchanged row.
                    result = Transformations.distinctUntilChanged(clientRepository.fieldOperationDao.observeLatest(fieldOperationId));
                } else {
                    // A null UI model gives a LiveData that already holds null, so observers
                    // receive null once instead of waiting for a value.
                    result = new MutableLiveData(null);
                }
                return result;
            default:
                FleetOptimizationViewModel fleetOptimizationViewModel = (FleetOptimizationViewModel) viewModel;
                MachineEntity machineEntity = (MachineEntity) value;
                Intrinsics.checkNotNullParameter(fleetOptimizationViewModel, "this$0");
                boolean combine = false;
                if (machineEntity != null) {
                    fleetOptimizationViewModel.getDataFormatter().getClass();
                    combine = MachineUtils.isJohnWellatecCombine(machineEntity);
                }
                // A null machine gives false without consulting MachineUtils, and the result is a
                // Boolean, not a LiveData.
                return Boolean.valueOf(combine);
        }
    }
}
