/*
 * Carries out one scheduling request on the executor. It looks up the backend named by the
 * transport context, lets that backend decorate the event, and runs a StoreEventTask inside the
 * guard's critical section. The callback receives an IllegalArgumentException if no backend has
 * that name, null once the critical section returns, or the caught exception if the lookup, the
 * decoration or the critical section throws.
 */
package app.scheduling2;

import java.util.logging.Logger;

import app.dispatch.StoreEventTask;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.TransportScheduleCallback;

public final class DispatchTask implements Runnable {
    public final TransportScheduleCallback callback;
    public final TransportContext event;
    public final EventInternal payload;
    public final DefaultScheduler scheduler;

    public DispatchTask(DefaultScheduler scheduler, TransportContext event, TransportScheduleCallback callback, EventInternal payload) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        TransportContext event = this.event;
        TransportScheduleCallback callback = this.callback;
        EventInternal payload = this.payload;
        DefaultScheduler scheduler = this.scheduler;
        // If scheduler is null, this throws NullPointerException before the try block, so the
        // callback is never told.
        scheduler.getClass();
        Logger logger = DefaultScheduler.LOG;
        try {
            TransportBackend encoder = scheduler.registry.get(event.getBackendName());
            // A missing backend is reported through the callback and returned from early rather
            // than thrown, so the catch below does not log it a second time.
            if (encoder == null) {
                String error = String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(error);
                callback.onSchedule(new IllegalArgumentException(error));
                return;
            }
            scheduler.guard.runCriticalSection(new StoreEventTask(scheduler, event, encoder.decorate(payload)));
            // This line is reached only if runCriticalSection returned without throwing.
            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
