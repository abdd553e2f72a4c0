/*
 * Binds the fuel sort field to a comparator; primaryComparator builds a new one on every call and
 * passes it the sortKey inherited from FieldOption.
 */
package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachinePrimaryMeasurementComparator;

/**
 * Sort option for SortField.FUEL, ordered by MachinePrimaryMeasurementComparator.
 */
public final class FuelSortMode extends FieldOption {
    public FuelSortMode() {
        super(SortField.FUEL);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new MachinePrimaryMeasurementComparator(sortKey);
    }
}
