/*
 * Sort option with no sort field. Its primary ordering is a new PriorityComparator(1), and it
 * reports that a tertiary comparison applies.
 */
package app.sort.order;

import app.dispatch4.FieldComparator;

import app.season.sort.PriorityComparator;

public final class DefaultOrder extends SortOption {
    public DefaultOrder() {
        super(1, null);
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
