/*
 * The guard runs execute as one critical section: the payload is persisted for its transport
 * context first, and only then is the schedule call made for that context with 1, so an upload is
 * requested only once the payload is stored; the section returns null.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.scheduling2.DefaultScheduler;

/**
 * Stores one prepared event and asks the work scheduler for an upload attempt.
 */
public final class StoreEventTask implements SynchronizationGuard.CriticalSection<Object> {
    public final DefaultScheduler scheduler;
    public final TransportContext event;
    public final EventInternal payload;

    public StoreEventTask(DefaultScheduler scheduler, TransportContext event, EventInternal payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.payload = payload;
    }

    @Override
    public Object execute() {
        scheduler.store.persist(event, payload);
        scheduler.clock.schedule(event, 1);
        return null;
    }
}
