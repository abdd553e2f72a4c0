package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachineSecondaryMeasurementComparator;

/**
 * Sort option for SortField.DEF; machines are ordered by MachineSecondaryMeasurementComparator.
 */
public final class DefaultSortMode extends FieldOption {
    public DefaultSortMode() {
        super(SortField.DEF);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new MachineSecondaryMeasurementComparator(sortKey);
    }
}
