/*
 * Field-list sort by farm, passing sortKey to a new FarmComparator on each primaryComparator call.
 */
package fieldlistsort;

import app.dispatch4.FieldComparator;
import app.sorting.FarmComparator;

public final class FarmSortOption extends FieldListSort {
    public FarmSortOption() {
        super(1, FieldSortOption.FARM);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new FarmComparator(sortKey);
    }
}
