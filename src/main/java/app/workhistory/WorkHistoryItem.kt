/*
 * Lists the kinds of rows a work-history list shows: a text header, a day header with its date, a
 * machine operation with optional measurements, and an operation in progress. Because the class is
 * sealed, a when over it can cover all four cases.
 */
package app.workhistory

import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel
import org.joda.time.DateTime

sealed class WorkHistoryItem {
    data class Header(val headerText: String) : WorkHistoryItem()
    data class DayHeader(val date: DateTime, val headerText: String): WorkHistoryItem()
    /**
     * measurements is null when none are available, and the card then shows dashes.
     */
    data class MachineItem(val operation: FieldOperationLiteWorkHistoryModel, val measurements: WorkHistoryMachineMeasurements?): WorkHistoryItem() {
        /** The operation and its loaded measurements under the names the click dispatcher reads. */
        @JvmField val workHistory = operation
        @JvmField val details = measurements
    }
    data class RightNowItem(val operation: FieldOperationLiteWorkHistoryModel) : WorkHistoryItem()
}
