package app.workhistory

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel
import org.joda.time.DateTime

/**
 * Observer for field operation list updates that builds the rendered work history list with date headers.
 *
 * Inserts a "Right Now" row (if the first operation ended within the last 30 min), a "Work History" header, and a date header row per calendar day.
 */
internal class WorkHistoryListBuilder(
  private val targetLiveData: MediatorLiveData<List<WorkHistoryItem>>,
  private val viewModel: WorkHistoryViewModel,
  private val application: Application
)  : Observer<List<FieldOperationLiteWorkHistoryModel>> {

  /**
   * Builds the rendered list from the provided field operations and posts it to the target LiveData.
   */
  override fun onChanged(fieldOperations: List<FieldOperationLiteWorkHistoryModel>) {
    val outputList = mutableListOf<WorkHistoryItem>()

    // Each row starts with the metrics cached for its operation, or null if none have been fetched
    // yet.
    fieldOperations.forEachIndexed { i, operation ->
      val opMetrics = viewModel.metricsByOperationId[operation.fieldOperationId]

      if (i == 0) {
        // Insert current operation item with top headers.
        if (operation.endDate.isAfter(DateTime.now().minusMinutes(30))) {
          outputList.add(WorkHistoryItem.Header(application.getString(R.string.RIGHT_NOW)))
          outputList.add(WorkHistoryItem.RightNowItem(operation))
        }

        outputList.add(WorkHistoryItem.Header(application.getString(R.string.WORK_HISTORY)))
        outputList.add(viewModel.makeDateHeader(operation.endDate))
        outputList.add(WorkHistoryItem.MachineItem(operation, opMetrics))
        return@forEachIndexed
      }

      // Insert subsequent list items and conditionally insert date header if day changed.
      val previousOperation = fieldOperations[i - 1]
      val value = fieldOperations[i]
      // Days are compared at the start of day in each DateTime's zone. For example, 23:50 and
      // 00:10 the next day get separate headers.
      if (previousOperation.endDate.withTimeAtStartOfDay() == value.endDate.withTimeAtStartOfDay()) {
        outputList.add(WorkHistoryItem.MachineItem(operation, opMetrics))
      } else {
        outputList.add(viewModel.makeDateHeader(operation.endDate))
        outputList.add(WorkHistoryItem.MachineItem(operation, opMetrics))
      }
    }

    // setValue needs the main thread, where MediatorLiveData delivers onChanged.
    targetLiveData.value = outputList
  }
}
