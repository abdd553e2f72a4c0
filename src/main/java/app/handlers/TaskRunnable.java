/*
 * Runnable with three untyped slots whose meaning depends on type. Type 0 starts the logout step
 * as a coroutine for a MainViewModel and passes it a Context and a Runnable. Every other type
 * updates the machines in MachinesRepository's DAO, first deleting the listed ids and then saving
 * the given entities.
 */
package app.handlers;

import android.content.Context;

import app.repository.MachinesRepository;
import app.data.dao.MachineDao;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run() {

        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {

            case 0: {
                MainViewModel viewModel = (MainViewModel)first;
                Context context = (Context)second;
                Runnable runnable = (Runnable)third;
                // The rest of the logout runs in the view-model scope, so it stops if the view model
                // is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new LogoutCoroutine.LogoutStep(viewModel, context, runnable).invoke(continuation));
                return;
            }

            default: {
                MachinesRepository repository = (MachinesRepository)first;
                List machineIdsToRemove = (List)second;
                List machineEntities = (List)third;
                MachinesRepository.Companion companion = MachinesRepository.Companion;
                // These checks throw NullPointerException for a null slot before any DAO call, so
                // a bad argument leaves the stored machines untouched.
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(machineIdsToRemove, "$machineIdsToRemove");
                Intrinsics.checkNotNullParameter(machineEntities, "$machineEntities");
                MachineDao machineDao = repository.machineDao;
                // Deletion runs before saving, so a machine whose id is both removed and present
                // in machineEntities is written last and stays saved.
                machineDao.deleteMachines(machineIdsToRemove);
                machineDao.saveMachines(machineEntities);
                return;
            }

        }
    }
}
