package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachineDefComparator;

/**
 * Sort option for SortField.DEF; machines are ordered by MachineDefComparator.
 */
public final class DefaultSortMode extends FieldOption {
    public DefaultSortMode() {
        super(SortField.DEF);
    }

    @Override
    public final FieldComparator comparator() {
        return new MachineDefComparator(sortField);
    }
}
