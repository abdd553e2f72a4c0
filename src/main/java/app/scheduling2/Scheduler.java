package app.scheduling2;

import runtime.Event;
import runtime.SimpleRequestKey;

import transport.ScheduleCallback;

public interface Scheduler {
    /**
     * The parameter names do not match the types: sourceFile is the callback, key is the event and
     * version is the request key.
     */
    void schedule(ScheduleCallback sourceFile, Event key, SimpleRequestKey version);
}
