package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachineFuelComparator;

/**
 * Sort option for SortField.FUEL, ordered by MachineFuelComparator.
 */
public final class FuelSortMode extends FieldOption {
    public FuelSortMode() {
        super(SortField.FUEL);
    }

    @Override
    public final FieldComparator comparator() {
        return new MachineFuelComparator(sortField);
    }
}
