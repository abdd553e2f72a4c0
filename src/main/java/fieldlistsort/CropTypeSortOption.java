/*
 * Field-list sort by crop name, passing sortKey to a new CropNameComparator.
 */
package fieldlistsort;

import app.dispatch4.FieldComparator;
import app.sorting.CropNameComparator;

public final class CropTypeSortOption extends FieldListSort {
    public CropTypeSortOption() {
        super(1, FieldSortOption.CROP_TYPE);
    }

    @Override
    public final FieldComparator primaryComparator() {
        return new CropNameComparator(sortKey);
    }

    @Override
    public final boolean hasTertiary() {
        // Overridden to true here; the farm, name and distance options leave hasTertiary to the
        // base class.
        return true;
    }
}
