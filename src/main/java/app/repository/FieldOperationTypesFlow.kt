/*
 * Regroups each list emitted by the source flow by calendar day. Items go into buckets keyed by
 * the start of their day, and each bucket is reduced to its set of operation types. The per-day
 * entries are then emitted downstream, sorted with FieldOperationDateComparator. Grouping is
 * redone for every emission, because the collector wraps the downstream collector.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.FieldOperationTypeAndEndDate
import com.wellatec.myoperations.data.pojo.FieldOperationTypesForDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class FieldOperationTypesFlow(
    private val source: Flow<List<FieldOperationTypeAndEndDate>>
) : Flow<List<FieldOperationTypesForDate>> {
    override suspend fun collect(collector: FlowCollector<List<FieldOperationTypesForDate>>) = source
        .collect(OpTypesByDayCollector(collector))

    class OpTypesByDayCollector(
        private val downstream: FlowCollector<List<FieldOperationTypesForDate>>
    ) : FlowCollector<List<FieldOperationTypeAndEndDate>> {

        override suspend fun emit(value: List<FieldOperationTypeAndEndDate>) = downstream
            .emit(value
                .fold(mutableMapOf<DateTime, MutableList<FieldOperationTypeAndEndDate>>()) { newMap, nextItem ->
                    newMap.apply {
                        // withTimeAtStartOfDay keeps the date's own zone, so items at 08:00 and
                        // 17:30 on the same day share one key.
                        val day = nextItem.date.withTimeAtStartOfDay()
                        // Repeated operation types on one day collapse later in toSet.
                        getOrPut(day, ::mutableListOf).add(nextItem)
                    }
                }
                .mapValues { it.value.map { day -> day.operationType }.toSet() }
                .map { FieldOperationTypesForDate(it.key, it.value) }
                .sortedWith(FieldOperationDateComparator())
        )

    }
}
