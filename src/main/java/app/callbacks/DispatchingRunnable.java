/*
 * Runs one of two deferred actions, chosen by the tag given at construction, against a target and
 * an argument captured up front. Tag 1 opens a map flag by its uuid. Every other tag reports a
 * scheduled job as finished.
 */
package app.callbacks;

import android.app.job.JobParameters;

import app.calendar.CalendarDay;

import com.wellatec.myoperations.data.pojo.FlagWithEmbeds;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Calendar;

import app.map.MapTabFragment;

public final class DispatchingRunnable implements Runnable {
    public final int tag;
    public final Object target;
    public final Object argument;

    public DispatchingRunnable(Object target, Object argument, int tag) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        Object argument = this.argument;
        Object target = this.target;
        switch (tag) {
            case 1:
                MapTabFragment mapTabFragment = (MapTabFragment) target;
                // The argument must be a FlagWithEmbeds. Only its flag entity's uuid is passed on.
                mapTabFragment.onFlagClicked(((FlagWithEmbeds) argument).getFlagEntity().uuid);
                return;
            default:
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
        }
    }
}
