/*
 * Comparator that extracts a key from each object and compares the two keys with compareTo; a key
 * that is not Comparable throws ClassCastException.
 */
package app.functional;

import java.util.Comparator;

import app.function.Function2;

public final class KeyComparator implements Comparator<Object> {
    public final Function2 keyExtractor;

    public KeyComparator(Function2 keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function2 extractor = this.keyExtractor;
        return ((Comparable) extractor.apply(obj)).compareTo(extractor.apply(obj2));
    }
}
