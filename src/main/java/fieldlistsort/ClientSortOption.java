/*
 * Field-list sort by client name, passing sortKey to the primary comparator, with farm as the
 * tertiary ordering.
 */
package fieldlistsort;

import com.wellatec.myoperations.data.pojo.FieldListObject;

import app.dispatch4.FieldComparator;
import app.sorting.ClientNameComparator;
import app.sorting.FarmComparator;

public final class ClientSortOption extends FieldListSort {
    public ClientSortOption() {
        super(1, FieldSortOption.CLIENT);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new ClientNameComparator(sortKey);
    }

    @Override
    public final FieldComparator<FieldListObject> tertiaryComparator() {
        // The farm comparator gets a fixed 1 here rather than sortKey.
        return new FarmComparator(1);
    }
}
