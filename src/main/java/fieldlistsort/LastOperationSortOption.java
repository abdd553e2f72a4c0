/*
 * Field-list sort by field end date; its constructor passes -1 where the other options shown pass
 * 1.
 */
package fieldlistsort;

import app.dispatch4.FieldComparator;
import app.sorting.FieldEndDateComparator;

public final class LastOperationSortOption extends FieldListSort {
    public LastOperationSortOption() {
        super(-1, FieldSortOption.LAST_OPERATION_TIMESTAMP);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new FieldEndDateComparator(sortKey);
    }

    @Override
    public final boolean hasTertiary() {
        // Declares that this option has a tertiary ordering.
        return true;
    }
}
