/*
 * Holds two mappings in one class, selected by the type fixed at construction. Type 0 turns a
 * MachineWithBreadcrumb into percent text read from the machine's latitude, falling back to "--".
 * Any other type turns a machine id into a coroutine LiveData that runs MeasurementsLiveDataTask
 * on the repository's IO dispatcher.
 */
package app.machine.monitor;

import app.model.MachineEntity;
import app.repository.MachinesRepository;
import app.repository.MeasurementsLiveDataTask;

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.utility.NumberFormatter;

import androidx.arch.core.util.Function;

public final class MachineStatusMapper implements Function {
    public final int type;
    public final MonitorViewModel viewModel;

    public MachineStatusMapper(MonitorViewModel monitorViewModel, int i) {
        this.type = i;
        this.viewModel = monitorViewModel;
    }
    
    @Override // o.ValueMapper
    public final Object apply(Object obj) {
        int type = this.type;
        MonitorViewModel monitorViewModel = this.viewModel;
        // Each instance always takes the same branch and expects that branch's input type, so
        // input of the wrong type fails the cast.
        switch (type) {
            case 0: {
                MachineWithBreadcrumb machineWithBreadcrumb = (MachineWithBreadcrumb) obj;
                if (machineWithBreadcrumb != null) {
                    MachineEntity localmachineentity = machineWithBreadcrumb.getMachine();
                    if (localmachineentity != null) {
                        double latitude = localmachineentity.getLatitude();
                        String text = NumberFormatter.Companion.formatPercent(latitude); // latitude holds the fuelLevel column
                        if (text != null) {
                            return text;
                        }
                    }
                }
                // Shown when the breadcrumb, its machine or the formatted text is null.
                return "--";
            }
            default: {
                String id = (String) obj;
                MachinesRepository machinesRepository = monitorViewModel.machinesRepository;
                MeasurementsLiveDataTask task = new MeasurementsLiveDataTask(machinesRepository, id);
                // The task runs when the LiveData gains an active observer and emits into the
                // builder's scope.
                return androidx.lifecycle.CoroutineLiveDataKt.liveData(machinesRepository.dispatcher.io(), (scope, continuation) -> task.run((androidx.lifecycle.LiveDataScope) scope, continuation));
            }
        }
    }
}
