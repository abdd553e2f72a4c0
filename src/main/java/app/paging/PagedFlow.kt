/*
 * Pairs a flow of planned work items with a FlowReceiver that the consumer reports values back to.
 * The companion supplies a receiver that ignores input, a shared empty instance, and fromList for
 * wrapping a fixed list.
 */
package app.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PagedFlow<T>(val flow: Flow<PlannedWorkItem<T>>, val receiver: FlowReceiver) {
    companion object Factory {
        /**
         * Discards every value, for flows whose consumer needs to send nothing back.
         */
        val NOOP_RECEIVER = object : FlowReceiver {
            override fun receive(value: ReceiverValue) {}
        }

        /**
         * Emits a single empty batch and is typed as Any, so it fits any element type only by
         * casting.
         */
        val EMPTY_PAGED_FLOW = PagedFlow<Any>(flow = flowOf(PlannedWorkItem.Batch.EMPTY), receiver = NOOP_RECEIVER)

        @JvmStatic
        fun <T : Any> fromList(list: List<T>): PagedFlow<T> {
            // The whole list goes into one batch at index 0, with start and end positions both 0
            // and no request id, and the flow emits just that batch.
            return PagedFlow(
                flow = flowOf(
                    PlannedWorkItem.Batch.create(
                        items = listOf(IndexedItems(0, list)),
                        startPosition = 0,
                        endPosition = 0,
                        currentCacheStats = MachineSummary(
                            LoadStatus.Idle.INCOMPLETE,
                            LoadStatus.Idle.COMPLETE,
                            LoadStatus.Idle.COMPLETE
                        ),
                        requestUuid = null
                    )
                ),
                receiver = NOOP_RECEIVER
            )
        }
    }
}
