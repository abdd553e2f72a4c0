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
        val leftLastWorkedAt: DateTime? = left.zalmeLorEntity.data.workPlanSummary?.lastWorkedAt
        val rightLastWorkedAt: DateTime? = right.zalmeLorEntity.data.workPlanSummary?.lastWorkedAt
        // Neither has a date: order by field name, then sort value.
        return if (leftLastWorkedAt == null && rightLastWorkedAt == null) {
            fieldComparator.compareFields(left, right)
        } else if (leftLastWorkedAt == null) {
            -sortDirection
        } else if (rightLastWorkedAt == null) {
            sortDirection
        } else {
            // With a negative sortDirection, the latest lastWorkedAt comes first and undated items
            // go last.
            sortDirection * leftLastWorkedAt.compareTo(rightLastWorkedAt)
        }
    }
}
