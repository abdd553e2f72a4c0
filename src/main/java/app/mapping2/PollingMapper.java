/*
 * Maps upstream values to LiveData for two view models. Body 0 takes an edit response, posts false
 * to the view model's isDirtyOther, and launches a coroutine in GlobalScope on the view model's IO
 * dispatcher that runs DataEditingResultCollector with a new LiveData of ConsumableValue, the
 * response and the view model. That LiveData is returned at once, possibly before the coroutine
 * has run. The default body polls a machine's recent data every 30 seconds when one-hertz machine
 * data is enabled. When it is disabled, the default body returns a fixed Result built from false
 * and an empty list.
 */
package app.mapping2;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import resource.Resource;
import app.coroutines.CoroutineLauncher;
import app.machine.monitor.FleetOptimizationViewModel;
import app.repository.MachinesRepository;
import app.repository.RecentWindowSupplier;

import com.wellatec.myoperations.data.pojo.Result;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.wellatec.myoperations.utility.FlowUtilsKt;

import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PollingMapper implements Function {
    // Selects which mapping body apply() runs.
    public final int index;
    public final androidx.lifecycle.ViewModel viewModel;

    public PollingMapper(androidx.lifecycle.ViewModel viewModel, int index) {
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
                Resource response = (Resource) value;
                Intrinsics.checkNotNullParameter(belroZaOperationEditViewModel, "this$0");
                // postValue queues the update to the main thread, so the flag may change after
                // apply has returned.
                belroZaOperationEditViewModel.isDirtyOther.postValue(Boolean.FALSE);
                MutableLiveData<ConsumableValue<Boolean>> liveData = new MutableLiveData<>();
                // GlobalScope is not tied to the view model, so the launched work is not cancelled
                // when the view model is cleared.
                GlobalScope scope = GlobalScope.INSTANCE;
                CoroutineLauncher.launch(scope, belroZaOperationEditViewModel.dispatcherIO, null, (launchScope, continuation) -> { new BelroZaOperationEditViewModel.DataEditingResultCollector(liveData, response, belroZaOperationEditViewModel).run(); return kotlin.Unit.INSTANCE; }, 2);
                return liveData;
            default:
                FleetOptimizationViewModel fleetOptimizationViewModel = (FleetOptimizationViewModel) viewModel;
                String machineId = (String) value;
                Intrinsics.checkNotNullParameter(fleetOptimizationViewModel, "this$0");
                // The setting is checked only when a machine id is mapped. Toggling it takes
                // effect on the next id, not for a flow that is already polling.
                if (!fleetOptimizationViewModel.getOneHzMachineDataEnabled()) {
                    return new MutableLiveData(new Result(false, EmptyList.INSTANCE));
                }
                // A null machine id fails here, but only when the setting is on.
                Intrinsics.checkNotNullExpressionValue(machineId, "machineId");
                long pollingIntervalMillis = TimeUnit.SECONDS.toMillis(30L);
                MachinesRepository machinesRepository = fleetOptimizationViewModel.getMachinesRepository();
                machinesRepository.getClass();
                RecentWindowSupplier recentWindowSupplier = new RecentWindowSupplier(machinesRepository, machineId);
                // Each non-null machine id starts a new polling flow that polls every 30 seconds.
                Flow flow = FlowUtilsKt.pollingFlow(pollingIntervalMillis, recentWindowSupplier);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = machinesRepository.helper.io();
                CoroutineName coroutineName = new CoroutineName("Polling Hours Of Operation");
                dispatcher.getClass();
                // flowOn runs the polling on the IO dispatcher under the given coroutine name.
                // asLiveData collects while the LiveData is observed.
                return androidx.lifecycle.FlowLiveDataConversions.asLiveData(FlowKt.flowOn(flow, dispatcher.plus(coroutineName)));
        }
    }
}
