/*
 * Turns each list of per-day dot data from the upstream flow into a list of calendar events,
 * loading an image for every day through the fragment's image loader. Collecting this flow
 * collects upstream through a wrapping collector, so each upstream list yields exactly one
 * downstream list of the same length and order.
 */
package app.creatework

import com.applandeo.materialcalendarview.EventDay as CalendarDay
import coil.executeBlocking
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import calendar2.OperationDotsForDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class CalendarEventFlow(
    private val upstream: Flow<List<OperationDotsForDay>>,
    private val fragment: CreateWorkFragment,
    private val rangeStart: Int,
    private val rangeEnd: Int
) : Flow<List<CalendarDay>> {

    override suspend fun collect(collector: FlowCollector<List<CalendarDay>>) {
        upstream.collect(EventsCollector(collector, fragment, rangeStart, rangeEnd))
    }

    private class EventsCollector(
        private val downstream: FlowCollector<List<CalendarDay>>,
        private val fragment: CreateWorkFragment,
        private val rangeStart: Int,
        private val rangeEnd: Int
    ) : FlowCollector<List<OperationDotsForDay>> {

        override suspend fun emit(value: List<OperationDotsForDay>) {
            val events = value.map { item ->
                val imageRequest = if (fragment.isAdded) {
                    ImageRequest.Builder(fragment.requireContext()).apply {
                        data(item.dots)
                        // Fixed pixel size for the day's image
                        size(
                            Size(
                                Dimension(rangeStart),
                                Dimension(rangeEnd)
                            )
                        )
                    }.build()
                } else null
                // executeBlocking blocks the collecting thread until this day's image is loaded,
                // once per day in turn; a result without a drawable gives a plain event.
                val drawable = imageRequest?.let { fragment.requireContext().imageLoader.executeBlocking(it) }?.drawable
                val calendar = item.day.toCalendar(Locale.getDefault())
                drawable?.let { CalendarDay(calendar, it) } ?: CalendarDay(calendar)

            }.toMutableList()

            downstream.emit(events)
        }
    }
}
