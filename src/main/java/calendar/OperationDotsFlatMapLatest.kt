/*
 * For an org id and a date, collects that org's operation types for the date's whole month,
 * sending the per-day dots to the given collector.
 */
package calendar

import calendar2.OperationDotsForDay
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class OperationDotsFlatMapLatest(private val viewModel: CalendarViewModel) {
    suspend fun invoke(
        collector: FlowCollector<List<OperationDotsForDay>>,
        orgDateVal: Pair<String, DateTime>
    ) {
        val orgId = orgDateVal.first
        val orgDate = orgDateVal.second
        // For a date in a 30-day month, this gives the 1st at 00:00:00.000, and monthEnd gives the
        // 30th at 23:59:59.999, both in the date's zone.
        val monthStart = orgDate.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
        val monthEnd =
            orgDate.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue()
        // This call suspends until the repository flow completes.
        viewModel.fieldOperationsRepository.fieldOperationTypesFlow(
            orgId,
            monthStart,
            monthEnd
        ).collect(
            DotsMapCollector(
                collector
            )
        )
    }

}
