/*
 * Record whose timestamp is set at construction in the default time zone.
 */
package app.model2;

import org.joda.time.DateTime;

public final class SessionRecord extends BaseRecord {
    public int code;
    public DateTime timestamp = new DateTime();
    public String text;
}
