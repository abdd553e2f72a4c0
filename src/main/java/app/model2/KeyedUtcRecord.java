/*
 * Record with an immutable key and a creation time taken in UTC when the object is constructed.
 */
package app.model2;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class KeyedUtcRecord extends BaseRecord {
    public DateTime createdAt = new DateTime(DateTimeZone.UTC);
    public final String key;
    public String text;

    public KeyedUtcRecord(String key) {
        this.key = key;
    }
}
