/*
 * Sort option for SortField.PRIORITY. It returns a fresh PriorityComparator(1) on each call and
 * reports that a tertiary comparison applies.
 */
package app.sort.order;

import app.dispatch4.FieldComparator;

import app.season.sort.PriorityComparator;

public final class PriorityOrder extends SortOption {
    public PriorityOrder() {
        super(1, SortField.PRIORITY);
    }

    @Override // app.sort.order.SortOption
    public FieldComparator primaryComparator() {
        return new PriorityComparator(1);
    }

    @Override // app.sort.order.SortOption
    public boolean hasTertiary() {
        return true;
    }
}
