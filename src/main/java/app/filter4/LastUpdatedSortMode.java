/*
 * Sort option for SortField.LAST_UPDATED; each primaryComparator call builds a new
 * MostRecentBreadcrumbComparator over the inherited sortKey.
 */
package app.filter4;

import app.dispatch4.FieldComparator;
import app.machine.sort.MostRecentBreadcrumbComparator;

public final class LastUpdatedSortMode extends FieldOption {
    public LastUpdatedSortMode() {
        super(SortField.LAST_UPDATED);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new MostRecentBreadcrumbComparator(sortKey);
    }
}
