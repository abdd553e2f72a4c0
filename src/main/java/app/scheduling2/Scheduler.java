/*
 * Contract for taking an event with its transport context and reporting the outcome of scheduling
 * it to the given callback.
 */
package app.scheduling2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.TransportScheduleCallback;

public interface Scheduler {
    void schedule(TransportScheduleCallback sourceFile, EventInternal key, TransportContext version);
}
