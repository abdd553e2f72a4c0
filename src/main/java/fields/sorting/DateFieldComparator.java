/*
 * Orders MediaFile items by their timestamp, leaving the date comparison entirely to the
 * DateTimeComparator supplied at construction.
 */
package fields.sorting;

import java.util.Comparator;

import app.model.MediaFile;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public final class DateFieldComparator implements Comparator<MediaFile> {

    public final DateTimeComparator dateComparator;

    public DateFieldComparator(DateTimeComparator dateComparator) {
        this.dateComparator = dateComparator;
    }

    @Override
    public final int compare(MediaFile mediaFile, MediaFile mediaFile2) {
        DateTime timestamp1 = mediaFile.timestamp;
        DateTime timestamp2 = mediaFile2.timestamp;
        // Both MediaFile arguments must be non-null, since their timestamps are read directly.
        return dateComparator.compare(timestamp1, timestamp2);
    }
}
