/*
 * Orders FlagEntry objects by their color strings, ignoring case, and scales the result by the
 * sortKey field inherited from FieldComparator.
 */
package app.sort3;

import app.dispatch4.FieldComparator;

import app.model.FlagEntry;

import org.apache.commons.lang3.StringUtils;

public final class NameComparator extends FieldComparator {
    public NameComparator(int i) {
        super(i);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        FlagEntry entryColor = (FlagEntry) obj;
        FlagEntry entryColor2 = (FlagEntry) obj2;
        // compareIgnoreCase puts a null color before any non-null one. For example, "Red" against
        // "blue" compares positive, and a sortKey of -1 flips that to negative.
        return StringUtils.compareIgnoreCase(entryColor.color, entryColor2.color) * this.sortKey;
    }
}
