/*
 * Sort option for SortField.NAME, the stored default; each call builds a MachineKeyComparator from
 * the inherited sortKey.
 */
package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachineKeyComparator;

public final class NameSortMode extends FieldOption {
    public NameSortMode() {
        super(SortField.NAME);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new MachineKeyComparator(sortKey);
    }
}
