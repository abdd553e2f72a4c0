/*
 * Sorts the field list by area, using FieldAreaComparator first and the secondary order inherited
 * from FieldListSort.
 */
package fieldlistsort

import app.dispatch4.FieldComparator
import app.sorting.FieldAreaComparator
import com.wellatec.myoperations.data.pojo.FieldListObject

/**
 * FieldListSort implementation for Sort Option Area
 */
class AreaFieldSort : FieldListSort(-1, FieldListSort.FieldSortOption.AREA) {

    /**
     * Only the primary comparator is set here, because FieldListSort makes the secondary one
     * final.
     */
    override fun primaryComparator(): FieldComparator<FieldListObject> {
        return FieldAreaComparator()
    }
}
