/*
 * Turns each span list from the source flow into a timeline starting at the view model's day
 * start, and emits it downstream once per upstream list. Spans reaching past the day start are
 * kept, and the first is padded or clamped so it begins there. Consecutive same-state spans are
 * merged and the result is sorted. Long UNKNOWN or KEY_OFF spans at either end are trimmed, and an
 * UNKNOWN tail up to the next full hour is appended.
 */
package app.machine.monitor

import app.machinestate.SpanJoiner
import com.wellatec.myoperations.data.pojo.MachineStateSpan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import machine.status.EquipmentStatus
import org.joda.time.DateTime
import org.joda.time.Period

class HoursOfOperationFlow(val source: Flow<List<MachineStateSpan>>, val viewModel: MachineMeasurementViewModel) : Flow<List<MachineStateSpan>> {

    override suspend fun collect(collector: FlowCollector<List<MachineStateSpan>>) {
        source.collect { originalSpans ->
            val spansToday = viewModel.getDayStart()
            // Keeps spans that straddle the day start or start after it, in source order.
            val spansSinceMidnight = originalSpans.filter {
                it.startDate.isBefore(spansToday) && it.endDate.isAfter(spansToday)
                        || it.startDate.isAfter(spansToday)
            }
            // First, ensure the spans begin at the start of the day.
            val coverageStart = viewModel.getDayStart()
            // If no span is kept, a single UNKNOWN span from the day start to now is created, with
            // empty org and machine IDs.
            val spansSinceMidnightFullCoverage = if (spansSinceMidnight.isEmpty()) {
                DateTime.now().let { now ->
                    listOf(MachineStateSpan("", "", coverageStart, now, EquipmentStatus.UNKNOWN))
                }
            } else if (coverageStart.millis < spansSinceMidnight.first().startDate.millis) {
                // If the first span starts after the day start, say at 06:30, an UNKNOWN gap span
                // from the day start to 06:30 is put in front of it.
                with(spansSinceMidnight.first()) {
                    listOf(
                        MachineStateSpan(
                            orgId,
                            machineServerId,
                            coverageStart,
                            startDate,
                            EquipmentStatus.UNKNOWN
                        )
                    ) + spansSinceMidnight
                }
            } else {
                // Otherwise the first span began before the day start, so in a copy of the list
                // that span's start is clamped to the day start.
                spansSinceMidnight.toMutableList().also {
                    with(it.first()) {
                        it[0] = copy(startDate = coverageStart)
                    }
                }
            }

            // Next, join overlapping or touching spans that have the same state
            val spansSinceMidnightJoined: MutableList<MachineStateSpan> = mutableListOf()
            // Each span is compared only with the last joined one, so merging depends on the
            // incoming order. A span with the same state that starts at or before that span's end
            // extends it.
            spansSinceMidnightFullCoverage.forEach { span ->
                val previousSpan: MachineStateSpan? = spansSinceMidnightJoined.lastOrNull()
                if (previousSpan == null) {
                    spansSinceMidnightJoined.add(span)
                } else if (span.startDate <= previousSpan.endDate
                    && span.state == previousSpan.state
                ) {
                    // The merged span takes the earlier start and the later end: joining
                    // 08:10–08:20 to 08:00–09:00 leaves 08:00–09:00.
                    spansSinceMidnightJoined[spansSinceMidnightJoined.lastIndex] = previousSpan.copy(
                        startDate = minOf(span.startDate, previousSpan.startDate),
                        endDate = maxOf(span.endDate, previousSpan.endDate)
                    )
                } else {
                    spansSinceMidnightJoined.add(span)
                }
            }

            spansSinceMidnightJoined.sortedWith(compareBy { it.startDate }).toMutableList().also { spansSinceMiddayReversed: MutableList<MachineStateSpan> ->
                // Shorten leading and trailing UNKNOWN or KEY_OFF spans that last an hour or more.
                spansSinceMiddayReversed.firstOrNull()?.let { oldestSpan ->
                    if ((oldestSpan.state == EquipmentStatus.UNKNOWN || oldestSpan.state == EquipmentStatus.KEY_OFF) && Period(
                            oldestSpan.startDate,
                            oldestSpan.endDate
                        ).hours >= 1
                    ) {
                        // Step back from the span's end to a 5-minute mark, 5 minutes at a time, until an hour is covered
                        var rescaledStart = oldestSpan.endDate
                        // Each pass drops the minutes past the last 5-minute mark, then 5 more. It
                        // stops when the Period from the new start to the span's end has an hours
                        // field of 1, or when the start is no longer after the original start. An
                        // end of 10:37 steps to 10:30, 10:25 … 9:35, where 1 h 2 min stops the
                        // loop.
                        while (rescaledStart.isAfter(oldestSpan.startDate) && (Period(
                                rescaledStart,
                                oldestSpan.endDate
                            ).hours < 1)
                        ) {
                            val minutes = rescaledStart.minuteOfHour % 5
                            val minutesCorrection = ((minutes xor 5) and (-minutes or minutes)) shr 31 and 5
                            rescaledStart = rescaledStart
                                .minusMinutes(minutes + minutesCorrection)
                                .minusMinutes(5)
                        }
                        spansSinceMiddayReversed[0] = oldestSpan.copy(
                            startDate = rescaledStart
                        )
                    }
                }

                // If the latest span is UNKNOWN or KEY_OFF with an hours field of at least 1, it
                // is cut to one hour from its start: 15:10–18:00 becomes 15:10–16:10.
                spansSinceMiddayReversed.lastOrNull()?.let { latestSpan ->
                    if ((latestSpan.state == EquipmentStatus.UNKNOWN || latestSpan.state == EquipmentStatus.KEY_OFF) && Period(
                            latestSpan.startDate,
                            latestSpan.endDate
                        ).hours >= 1
                    ) {
                        spansSinceMiddayReversed[spansSinceMiddayReversed.lastIndex] = latestSpan.copy(
                            endDate = latestSpan.startDate.plusHours(1))
                    }
                }
                // Finally, add an UNKNOWN tail span from the end of the last span to the end of its hour
                if (spansSinceMiddayReversed.isNotEmpty()) {
                    with(spansSinceMiddayReversed.last()) {
                        // The tail runs from the last end to the following full hour and keeps
                        // seconds: an end of 14:20:30 gives 15:00:30, and an end of exactly 14:00
                        // gives 15:00.
                        val tailState = MachineStateSpan(
                            orgId,
                            machineServerId,
                            endDate,
                            endDate.withMinuteOfHour(0).plusHours(1),
                            EquipmentStatus.UNKNOWN
                        )
                        spansSinceMiddayReversed.add(tailState)
                    }
                }

                collector.emit(spansSinceMiddayReversed)
            }
        }
    }
}
