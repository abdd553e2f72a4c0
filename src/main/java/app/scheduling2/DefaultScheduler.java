/*
 * Schedules transport events off the caller's thread. schedule wraps its arguments in a
 * DispatchTask and passes it to the injected executor, so the callback fires from wherever that
 * executor runs the task, not inside schedule. DispatchTask reads the registry and guard fields
 * and passes the whole scheduler on to StoreEventTask. Failures are logged through the shared LOG.
 */
package app.scheduling2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.TransportScheduleCallback;

public final class DefaultScheduler implements Scheduler {
    /**
     * The logger is named after TransportRuntime, not after this class.
     */
    public static final Logger LOG = Logger.getLogger(TransportRuntime.class.getName());
    public final WorkScheduler clock;
    public final Executor executor;
    public final EventStore store;
    public final BackendRegistry registry;
    public final SynchronizationGuard guard;

    @Inject
    public DefaultScheduler(Executor executor, BackendRegistry registry, WorkScheduler clock, EventStore store, SynchronizationGuard guard) {
        this.executor = executor;
        this.registry = registry;
        this.clock = clock;
        this.store = store;
        this.guard = guard;
    }

    @Override
    public final void schedule(TransportScheduleCallback callback, EventInternal context, TransportContext event) {
        // The parameter named context is the EventInternal payload and event is the
        // TransportContext. DispatchTask takes them in the order scheduler, TransportContext,
        // callback, EventInternal.
        this.executor.execute(new DispatchTask(this, event, callback, context));
    }
}
