/*
 * Query task that returns the activity DAO's records for the source's server id on today's date.
 * The current time is truncated to the start of the day and passed with that id to
 * findByDateAndOrg.
 */
package app.repository;

import app.model.MachineEntity;
import org.joda.time.DateTime;

public final class StartOfDayQuery implements kotlin.jvm.functions.Function0 {
    public final SyncTaskContext holder;
    public final MachineEntity accountSource;

    public StartOfDayQuery(SyncTaskContext holder, MachineEntity accountSource) {
        this.holder = holder;
        this.accountSource = accountSource;
    }

    @Override
    public final Object invoke() {
        SyncTaskContext holder = this.holder;
        String serverId = this.accountSource.getServerId();
        // DateTime.now uses the default time zone at call time, so the day boundary follows the
        // device's zone.
        DateTime withTimeAtStartOfDay = DateTime.now().withTimeAtStartOfDay();
        return holder.flagStore.findByDateAndOrg(withTimeAtStartOfDay, serverId);
    }
}
