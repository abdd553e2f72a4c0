/*
 * Orders list objects by the lastWorkedAt of their execution summary, scaled by sortKey. When
 * neither object has a date, it falls back to FieldNameComparator.
 */
package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import org.joda.time.DateTime

class ActivityDateComparator : SortDirectionComparator<ZalmeLorListObject>(-1) {
    private val fieldComparator = FieldNameComparator()

    override fun compare(
        left: ZalmeLorListObject,
        right: ZalmeLorListObject,
    ): Int {
        val leftLastWorkedAt: DateTime? = left.getZalmeLorEntity().zalmeLor.executionSummary?.lastWorkedAt
        val rightLastWorkedAt: DateTime? = right.getZalmeLorEntity().zalmeLor.executionSummary?.lastWorkedAt
        // An object without a date goes after a dated one when sortKey is -1, and before it when
        // sortKey is 1.
        return if (leftLastWorkedAt == null && rightLastWorkedAt == null) {
            fieldComparator.compareFields(left, right)
        } else if (leftLastWorkedAt == null) {
            -sortKey
        } else if (rightLastWorkedAt == null) {
            sortKey
        } else {
            sortKey * leftLastWorkedAt.compareTo(rightLastWorkedAt)
        }
    }
}
