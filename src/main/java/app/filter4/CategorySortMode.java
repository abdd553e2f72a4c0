/*
 * Sort option for SortField.CATEGORY: the primary order comes from a MachineLabelComparator over
 * the inherited sortKey, and hasTertiary answers true.
 */
package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MachineLabelComparator;

public final class CategorySortMode extends FieldOption {
    public CategorySortMode() {
        super(SortField.CATEGORY);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new MachineLabelComparator(sortKey);
    }

    @Override
    public final boolean hasTertiary() {
        return true;
    }
}
