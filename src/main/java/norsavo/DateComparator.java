/*
 * Orders MediaFile objects by their createdAt time and leaves the comparison of the two dates to
 * the given Joda DateTimeComparator.
 */
package norsavo;

import java.util.Comparator;

import app.model.MediaFile;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public final class DateComparator implements Comparator {
    public final DateTimeComparator comparator;

    public DateComparator(DateTimeComparator comparator) {
        this.comparator = comparator;
    }

    /**
     * Both arguments must be MediaFile; the comparator is raw, so anything else throws
     * ClassCastException.
     */
    @Override
    public final int compare(Object first, Object second) {
        MediaFile mediaFile = (MediaFile) first;
        MediaFile mediaFile2 = (MediaFile) second;
        DateTime dateTime = mediaFile.createdAt;
        DateTime dateTime2 = mediaFile2.createdAt;
        return this.comparator.compare(dateTime, dateTime2);
    }
}
