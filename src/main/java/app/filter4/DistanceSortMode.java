/*
 * Sort option for SortField.DISTANCE; each primaryComparator call builds a new
 * NullableDoubleComparator over the inherited sortKey.
 */
package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.NullableDoubleComparator;

public final class DistanceSortMode extends FieldOption {
    public DistanceSortMode() {
        super(SortField.DISTANCE);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new NullableDoubleComparator(sortKey);
    }
}
