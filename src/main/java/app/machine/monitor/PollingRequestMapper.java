/*
 * Maps a selected MachineEntity to a PollingLiveData that repeatedly fetches recent field
 * operations for that machine's VIN within the current organization. It starts with an empty list
 * and fetches through RecentMachineOperationsFetch. The view model's scope is passed in, together
 * with a context made of the IO dispatcher and a coroutine name. A null machine or VIN gives null
 * instead of a LiveData.
 */
package app.machine.monitor;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import app.model.MachineEntity;
import app.repository.FieldOperationRepository;
import app.repository.RecentMachineOperationsFetch;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.PollingLiveData;

import androidx.arch.core.util.Function;

import kotlin.coroutines.CoroutineContext;

public final class PollingRequestMapper implements Function {
    public final FleetOptimizationViewModel viewModel;
    public final Application application;

    public PollingRequestMapper(FleetOptimizationViewModel instance, Application application) {
        this.viewModel = instance;
        this.application = application;
    }

    @Override // o.ValueMapper
    public final Object apply(Object machineEntity) {
        MachineEntity machine = (MachineEntity) machineEntity;
        FleetOptimizationViewModel fleetOptimizationViewModel = this.viewModel;
        Application application = this.application;
        if (machine != null) {
            String vin = machine.getVin();
            if (vin != null) {
                // The organization id is read once, when the mapping runs, and fixed in the
                // fetcher, so a later change of organization only takes effect at the next
                // mapping.
                String id = ((MyOperationApplication) application).getCurrentOrg().getId();
                // viewModelScope is cancelled when the view model is cleared. It is passed to
                // PollingLiveData together with the mapper's coroutine context.
                kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(fleetOptimizationViewModel);
                FieldOperationRepository clientRepository = fleetOptimizationViewModel.getFieldOperationRepository();
                RecentMachineOperationsFetch clientFetcher = new RecentMachineOperationsFetch(clientRepository, vin, id);
                kotlinx.coroutines.CoroutineName coroutineName = new kotlinx.coroutines.CoroutineName("polling machine details right now field op updates");
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                // Adding a CoroutineName to the IO dispatcher labels the polling coroutines in
                // debugging output without changing which threads they run on.
                CoroutineContext context = dispatcher.plus(coroutineName);
                // polls every 5 seconds
                return new PollingLiveData<>(java.util.Collections.emptyList(), 5000L, clientFetcher, scope, context);
            }
        }
        return null;
    }
}
