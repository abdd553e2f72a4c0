package app.machine.monitor;

import app.repository.HoursOfOperationCoroutine;
import app.repository.MachinesRepository;

import com.wellatec.myoperations.data.pojo.Result;

import org.joda.time.DateTime;

import o.ValueMapper;
import uo.Pair2;
import vo.EmptyItems;

/**
 * Maps a (start, end) date pair to LiveData of hours of operation for machineId.
 */
public final class DateRangeMapper implements ValueMapper {
    public final MonitorViewModel viewModel;
    public final String machineId;

    public DateRangeMapper(MonitorViewModel instance, String str) {
        this.viewModel = instance;
        this.machineId = str;
    }

    @Override
    public final Object apply(Object pair) {
        androidx.lifecycle.m0_2 liveData;
        Pair2 dateRange = (Pair2) pair;
        MonitorViewModel monitorViewModel = this.viewModel;
        String str = this.machineId;
        monitorViewModel.loadingLiveData.setValue(Boolean.TRUE);
        // With 1 Hz off, no request is made and an unsuccessful Result with empty items is
        // returned.
        if (!monitorViewModel.oneHzEnabled) {
            liveData = new androidx.lifecycle.m0_2<>(new Result(false, EmptyItems.INSTANCE));
        }
        else {
            // Both ends are snapped to midnight in their own zone, so times of day are ignored and
            // equal days give a one-day range.
            DateTime startDate = ((DateTime) dateRange.first).withTimeAtStartOfDay();
            // end of range is exclusive: start of the day after the last day
            DateTime endDate = ((DateTime) dateRange.second).withTimeAtStartOfDay().plusDays(1);
            MachinesRepository machinesRepository = monitorViewModel.machinesRepository;

            liveData = androidx.lifecycle.k_2.c(machinesRepository.dispatcherProvider.getDispatcher(), new HoursOfOperationCoroutine(str, machinesRepository, startDate, endDate, true, true, null), 2);
        }
        return liveData;
    }
}
