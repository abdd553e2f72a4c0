package app.ixmeto

import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel
import org.joda.time.DateTime

/**
 * Rows of the work history list. Each view holder casts to the single subtype it displays.
 */
sealed class WorkHistoryItem {
    data class IxmeToHeader(val header: String) : WorkHistoryItem()
    data class IxmeToDayHeader(val dateText: String, val dateTime: DateTime): WorkHistoryItem()
    data class IxmeToItem(val workHistoryUIModel: FieldOperationLiteWorkHistoryModel, val workHistoryItemMachineMeasurements: WorkHistoryMachineMeasurements?): WorkHistoryItem()
    data class IxmeToRightNowItem(val workHistoryUIModel: FieldOperationLiteWorkHistoryModel) : WorkHistoryItem()
}
