package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class FieldNameComparator : SortDirectionComparator<ZalmeLorListObject>(1) {

    fun compareFields(left: ZalmeLorListObject, right: ZalmeLorListObject): Int {
        // A missing name goes last when sortDirection is positive and first when negative; only
        // that placement follows sortDirection.
        return if (right.field?.name != null) {
            if (left.field?.name == null) {
                sortDirection
            } else if (left.field?.name == right.field?.name) {
                // Same name: order by sortValue ascending, a missing value counting as 0.0.
                val leftSortValue = left.zalmeLorEntity.data.sortValue ?: 0.0
                val rightSortValue = right.zalmeLorEntity.data.sortValue ?: 0.0
                leftSortValue.compareTo(rightSortValue)
            } else {
                val leftName = left.field?.name ?: ""
                val rightName = right.field?.name ?: ""
                // Case-sensitive code-unit order, e.g. "B" before "a".
                leftName.compareTo(rightName)
            }
        } else -sortDirection

    }

    override fun compare(
        left: ZalmeLorListObject,
        right: ZalmeLorListObject,
    ): Int {
        return compareFields(left, right)
    }


}
