/*
 * Field-list sort by distance: each primaryComparator call hands the stored
 * CurrentLocationProvider and sortKey to a new DistanceComparator.
 */
package fieldlistsort;

import com.wellatec.myoperations.utility.CurrentLocationProvider;

import app.dispatch4.FieldComparator;
import app.sorting.DistanceComparator;

public final class DistanceSortOption extends FieldListSort {

    /**
     * Location source given to every comparator this option creates.
     */
    public final CurrentLocationProvider unit;

    public DistanceSortOption(CurrentLocationProvider unit) {
        super(1, FieldSortOption.DISTANCE);
        this.unit = unit;
    }

    @Override
    public final FieldComparator primaryComparator() {
        CurrentLocationProvider app = unit;
        int sortKey = this.sortKey;
        return new DistanceComparator(sortKey, app);
    }
}
