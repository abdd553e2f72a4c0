/*
 * Sort option for SortField.MODEL; each primaryComparator call builds a MachineNameComparator from
 * the inherited sortKey.
 */
package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachineNameComparator;

public final class ModelSortMode extends FieldOption {
    public ModelSortMode() {
        super(SortField.MODEL);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new MachineNameComparator(sortKey);
    }
}
