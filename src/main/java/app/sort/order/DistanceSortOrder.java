/*
 * Sort option for SortField.DISTANCE that builds a new DistanceComparator around the stored
 * location provider each time a primary comparator is requested. hasTertiary is not overridden, so
 * SortOption's version applies.
 */
package app.sort.order;

import com.wellatec.myoperations.utility.CurrentLocationProvider;

import app.dispatch4.FieldComparator;

import app.season.sort.DistanceComparator;

public final class DistanceSortOrder extends SortOption {
    public final CurrentLocationProvider operations;

    public DistanceSortOrder(CurrentLocationProvider currentLocationProvider) {
        super(1, SortField.DISTANCE);
        this.operations = currentLocationProvider;
    }

    @Override // app.sort.order.SortOption
    public FieldComparator primaryComparator() {
        return new DistanceComparator(this.operations);
    }
}
