/*
 * Checks that ImportStatusComparator puts a missing status first and orders the rest ERROR,
 * NOT_SENT, IMPORTED. It also checks that the two double comparators sort mixed Int, Double and
 * Long values by numeric value.
 */
package app.season.sort

import app.model.WorkPlanExecutionSummary2.WorkPlanStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class ImportStatusComparatorTest {
    @Test
    fun statusesFollowDeclarationOrderWithMissingFirst() {
        val statuses = mutableListOf(WorkPlanStatus.IMPORTED, null, WorkPlanStatus.ERROR, WorkPlanStatus.NOT_SENT)
        statuses.sortWith(ImportStatusComparator())
        assertEquals(listOf(null, WorkPlanStatus.ERROR, WorkPlanStatus.NOT_SENT, WorkPlanStatus.IMPORTED), statuses)
    }

    @Test
    fun doubleComparatorsOrderAnyNumber() {
        // Example: 3L, 1, 2.5 sort as 1, 2.5, 3L ascending, whatever each value's boxed type.
        assertEquals(listOf(1, 2.5, 3L), listOf<Number>(3L, 1, 2.5).sortedWith(DoubleAscendingComparator()))
        assertEquals(listOf(3L, 2.5, 1), listOf<Number>(1, 3L, 2.5).sortedWith(DoubleDescendingComparator()))
    }
}
