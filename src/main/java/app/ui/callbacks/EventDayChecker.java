package app.ui.callbacks;

import java.util.Calendar;

import events.EventDay;
import app.functional.LazySequence;

public final class EventDayChecker {
    public static void markEventDays(Calendar calendar, ReportStructure config) {
        // Both conditions are needed to walk the event list.
        if (config.eventDays != null && config.eventsEnabled) {
            LazySequence sequence = LazySequence.fromIterable(config.eventDays);
            // compares each event day with the given day; the result is not used
            while (sequence.iterator.hasNext()) {
                ((EventDay) sequence.iterator.next()).calendar.equals(calendar);
            }
        }
    }
}
