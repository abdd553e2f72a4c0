package app.scheduling2;

import java.util.logging.Logger;

import app.dispatch.StoreEventTask;

import backends.Backend;

import runtime.AbstractEvent;
import runtime.Event;
import runtime.RequestKey;
import runtime.SimpleRequestKey;

import transport.ScheduleCallback;

/**
 * Runs one scheduling request on the executor. Each path ends by reporting to callback, where null
 * means success.
 */
public final class DispatchTask implements Runnable {
    public final ScheduleCallback callback;
    public final RequestKey event;
    public final AbstractEvent payload;
    public final DefaultScheduler scheduler;

    public DispatchTask(DefaultScheduler scheduler, SimpleRequestKey event, ScheduleCallback callback, Event payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        RequestKey event = this.event;
        ScheduleCallback callback = this.callback;
        AbstractEvent payload = this.payload;
        DefaultScheduler scheduler = this.scheduler;
        scheduler.getClass();
        Logger logger = DefaultScheduler.LOG;
        try {
            Backend encoder = scheduler.registry.get(event.getBackendName());
            // An unregistered backend name is logged and reported as an IllegalArgumentException.
            // Nothing is stored.
            if (encoder == null) {
                String error = String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(error);
                callback.onScheduled(new IllegalArgumentException(error));
                return;
            }
            // The backend prepares the payload before storing it, and the store runs inside the
            // guard's critical section.
            scheduler.guard.runCriticalSection(new StoreEventTask(scheduler, event, encoder.prepare(payload)));
            // Success is reported only after the store step has returned.
            callback.onScheduled(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onScheduled(e);
        }
    }
}
