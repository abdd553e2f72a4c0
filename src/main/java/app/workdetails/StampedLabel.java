/*
 * Pairs a label with a timestamp; both are fixed once constructed.
 */
package app.workdetails;

import org.joda.time.DateTime;

public final class StampedLabel {
    public final String label;

    public final DateTime timestamp;

    public StampedLabel(DateTime timestamp, String label) {
        this.label = label;
        this.timestamp = timestamp;
    }
}
