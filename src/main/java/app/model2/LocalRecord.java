/*
 * Record whose timestamp is captured at construction in the default time zone.
 */
package app.model2;

import org.joda.time.DateTime;

public final class LocalRecord extends BaseRecord {
    public int code;
    public DateTime timestamp = new DateTime();
    public String text;
}
