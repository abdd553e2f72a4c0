/*
 * Field-list sort by name, the fallback SortPreferenceStore uses; primaryComparator returns a new
 * ListLoader built with sortKey.
 */
package fieldlistsort;

import app.dispatch4.FieldComparator;
import app.sorting.ListLoader;

public final class NameSortOption extends FieldListSort {
    public NameSortOption() {
        super(1, FieldSortOption.NAME);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new ListLoader(sortKey);
    }
}
