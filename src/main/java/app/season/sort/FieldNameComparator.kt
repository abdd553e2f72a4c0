/*
 * Orders list objects case-sensitively by field name, and by sequenceNumber when the names match.
 * compareFields also serves as the fallback for other comparators.
 */
package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class FieldNameComparator : SortDirectionComparator<ZalmeLorListObject>(1) {

    fun compareFields(left: ZalmeLorListObject, right: ZalmeLorListObject): Int {
        // Two nameless fields give 0; a nameless left gets sortKey and a nameless right gets
        // -sortKey, so with sortKey 1 nameless fields follow named ones.
        return if (right.getField()?.name != null) {
            if (left.getField()?.name == null) {
                sortKey
            } else if (left.getField()?.name == right.getField()?.name) {
                val leftSortValue = left.getZalmeLorEntity().zalmeLor.sequenceNumber ?: 0.0
                val rightSortValue = right.getZalmeLorEntity().zalmeLor.sequenceNumber ?: 0.0
                leftSortValue.compareTo(rightSortValue)
            } else {
                val leftName = left.getField()?.name ?: ""
                val rightName = right.getField()?.name ?: ""
                leftName.compareTo(rightName)
            }
        } else if (left.getField()?.name == null) 0 else -sortKey

    }

    override fun compare(
        left: ZalmeLorListObject,
        right: ZalmeLorListObject,
    ): Int {
        return compareFields(left, right)
    }


}
