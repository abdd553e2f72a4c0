/*
 * Sort options for FlagEntry lists that order by name alone: the primary comparator is a
 * NameComparator over the inherited sort key, and the secondary and tertiary comparators are null.
 */
package app.data.sources;

import app.sort3.NameComparator;
import app.model.FlagEntry;
import app.dispatch4.FieldComparator;
import app.dispatch4.SortOptions;

public final class DataSourceFactory extends SortOptions<FlagEntry> {
    public DataSourceFactory() {
        super(1, null);
    }

    @Override
    public final FieldComparator<FlagEntry> primaryComparator() {
        return new NameComparator(super.sortKey);
    }

    @Override
    public final FieldComparator<FlagEntry> secondaryComparator() {
        return null;
    }

    @Override
    public final FieldComparator<FlagEntry> tertiaryComparator() {
        return null;
    }

    @Override
    public final boolean hasTertiary() {
        return false;
    }
}
