/*
 * Comparator base that only stores an integer sort key for subclasses.
 */
package app.dispatch4;

import java.util.Comparator;

@Deprecated
public abstract class FieldComparator<T> implements Comparator<T> {
    public final int sortKey;

    public FieldComparator(int sortKey) {
        this.sortKey = sortKey;
    }
}
