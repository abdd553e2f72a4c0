package app.scheduling2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import backends.BackendRegistry;

import persistence.DataSupplier;

import runtime.Event;
import runtime.SimpleRequestKey;
import runtime.TransportManager;

import scheduling.WorkScheduler;

import sync.Guard;

import transport.ScheduleCallback;

public final class DefaultScheduler implements Scheduler {
    /**
     * The logger is named after TransportManager, not after this class.
     */
    public static final Logger LOG = Logger.getLogger(TransportManager.class.getName());
    public final WorkScheduler clock;
    public final Executor executor;
    public final DataSupplier store;
    public final BackendRegistry registry;
    public final Guard guard;

    @Inject
    public DefaultScheduler(Executor executor, BackendRegistry registry, WorkScheduler clock, DataSupplier store, Guard guard) {
        this.executor = executor;
        this.registry = registry;
        this.clock = clock;
        this.store = store;
        this.guard = guard;
    }

    @Override
    public final void schedule(ScheduleCallback callback, Event context, SimpleRequestKey event) {
        // Here context is the event payload and event is the request key.
        this.executor.execute(new DispatchTask(this, event, callback, context));
    }
}
