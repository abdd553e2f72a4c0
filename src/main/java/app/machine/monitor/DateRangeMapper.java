/*
 * Turns each (start, end) DateTime pair into a LiveData of hours-of-operation results for the
 * machine this mapper was built with. It reads shared state from MonitorViewModel: the loading
 * flag, the 1 Hz setting and the repository with its dispatcher. When 1 Hz is off, no fetch is
 * made.
 */
package app.machine.monitor;

import app.repository.HoursOfOperationCoroutine;
import app.repository.MachinesRepository;

import com.wellatec.myoperations.data.pojo.Result;

import org.joda.time.DateTime;

import androidx.arch.core.util.Function;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class DateRangeMapper implements Function {
    public final MonitorViewModel viewModel;
    public final String machineId;

    public DateRangeMapper(MonitorViewModel instance, String str) {
        this.viewModel = instance;
        this.machineId = str;
    }

    @Override
    public final Object apply(Object pair) {
        LiveData liveData;
        Pair dateRange = (Pair) pair;
        MonitorViewModel monitorViewModel = this.viewModel;
        String str = this.machineId;
        // The loading flag is raised before either branch, and nothing in this method lowers it
        // again.
        monitorViewModel.loadingLiveData.setValue(Boolean.TRUE);
        if (!monitorViewModel.oneHzEnabled) {
            // Without 1 Hz data, the method returns a LiveData that already holds a Result built
            // with false and an empty list, so observers get a value at once with no repository
            // call.
            liveData = new MutableLiveData<>(new Result(false, CollectionsKt.emptyList()));
        }
        else {
            // The start is moved back to midnight, so a range from 10:15 on one day to 08:00 two
            // days later covers three whole days: it begins at the first midnight and ends at the
            // midnight after the last day.
            DateTime startDate = ((DateTime) dateRange.getFirst()).withTimeAtStartOfDay();
            // end of range is exclusive: start of the day after the last day
            DateTime endDate = ((DateTime) dateRange.getSecond()).withTimeAtStartOfDay().plusDays(1);
            MachinesRepository machinesRepository = monitorViewModel.machinesRepository;

            // The coroutine LiveData builder runs HoursOfOperationCoroutine on the repository's IO
            // dispatcher, and that coroutine emits into the builder's scope.
            liveData = CoroutineLiveDataKt.liveData(machinesRepository.dispatcher.io(), (scope, continuation) -> new HoursOfOperationCoroutine(str, machinesRepository, startDate, endDate, true, true, (androidx.lifecycle.LiveDataScope) scope).run(continuation));
        }
        return liveData;
    }
}
