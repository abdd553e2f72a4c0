/*
 * Record stamped at construction with the current UTC time, plus mutable code and text.
 */
package app.model2;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class UtcRecord extends BaseRecord {
    public int code;
    public DateTime createdAt = new DateTime(DateTimeZone.UTC);
    public String text;
}
