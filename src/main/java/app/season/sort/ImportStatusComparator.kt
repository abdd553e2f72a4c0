/*
 * Compares transfer statuses by their position in WorkPlanStatus declaration order, ascending when
 * sortKey is 1 and descending otherwise.
 */
package app.season.sort

import app.dispatch4.FieldComparator
import app.model.WorkPlanExecutionSummary2.WorkPlanStatus

class ImportStatusComparator : FieldComparator<WorkPlanStatus>(1) {

    override fun compare(leftStatus: WorkPlanStatus?, rightStatus: WorkPlanStatus?): Int {
        // indexOf gives -1 for a null status, so null ranks below every declared status in
        // ascending order and above them in descending order.
        val left: Int? = WorkPlanStatus.values().indexOf(leftStatus)
        val right: Int? = WorkPlanStatus.values().indexOf(rightStatus)

        return when (sortKey) {
            // Equal indices make takeIf return null, so the elvis yields 0.
            1 -> IntAscendingComparator().takeIf { left != right }?.let {
                when {
                    left == null -> 1
                    right == null -> -1
                    else -> it.compare(left, right)
                }
            } ?: 0

            else -> IntDescendingComparator().takeIf { left != right }?.let {
                when {
                    left == null -> 1
                    right == null -> -1
                    else -> it.compare(left, right)
                }
            } ?: 0

        }
    }

    internal class IntAscendingComparator : Comparator<Int> {
        override fun compare(left: Int, right: Int): Int {
            return left.compareTo(right)
        }
    }

    internal class IntDescendingComparator : Comparator<Int> {
        override fun compare(left: Int, right: Int): Int {
            // Swapping the operands reverses the order.
            return right.compareTo(left)
        }
    }
}
