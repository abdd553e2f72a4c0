/*
 * Orders list objects by the transfer status of their execution summaries. For imported or
 * partially imported plans it then orders by how many machines imported them, and otherwise by
 * field name. sortKey places objects without a summary relative to those with one, and two objects
 * without summaries go straight to FieldNameComparator.
 */
package app.season.sort

import app.model.WorkPlanExecutionSummary2.WorkPlanStatus
import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class CompositeComparator : SortDirectionComparator<ZalmeLorListObject>(1) {
    private val statusComparator = ImportStatusComparator()
    private val fallbackComparator = FieldNameComparator()

    override fun compare(left: ZalmeLorListObject, right: ZalmeLorListObject): Int {
        val lastPlan = left.getZalmeLorEntity().zalmeLor.executionSummary
        val firstPlan = right.getZalmeLorEntity().zalmeLor.executionSummary

        val leftStatus: WorkPlanStatus? = lastPlan?.getTransferStatus()
        val rightStatus: WorkPlanStatus? = firstPlan?.getTransferStatus()

        return if (lastPlan == null && firstPlan == null) {
            fallbackComparator.compareFields(left, right)
        } else if (lastPlan == null) {
            sortKey
        } else if (firstPlan == null) {
            -sortKey
        } else {
            val statusesAreEqual = leftStatus == rightStatus
            // Checking only the left status is enough because this is used only when both statuses
            // are equal.
            val hasAnImportStatus = leftStatus == WorkPlanStatus.IMPORTED ||
                    leftStatus == WorkPlanStatus.PARTIALLY_IMPORTED
            val importedByMachineCountIsEqual = lastPlan.importedByNumberOfMachines ==
                    firstPlan.importedByNumberOfMachines

            if (statusesAreEqual) {
                if (hasAnImportStatus && !importedByMachineCountIsEqual) {
                    // For example, with sortKey 1, plans imported by 2 and 5 machines compare
                    // negative, so the plan with fewer machines comes first.
                    sortKey * lastPlan.importedByNumberOfMachines.compareTo(
                            firstPlan.importedByNumberOfMachines
                    )
                } else {
                    fallbackComparator.compareFields(left, right)
                }
            } else {
                // Differing statuses follow WorkPlanStatus declaration order through
                // ImportStatusComparator, without this sortKey.
                statusComparator.compare(leftStatus, rightStatus)
            }
        }
    }
}
