/*
 * Fetches machine measurements for one organization over the hour ending when invoke runs, so each
 * call computes a fresh window.
 */
package app.repository

import org.joda.time.DateTime

internal class MachineMeasurementsLastHour(
    private val repository: MachinesRepository,
    private val orgId: String
) : Function0<Any> {
    override fun invoke(): Any {
        val endTime = DateTime.now()
        val startTime = endTime.minusHours(1)

        return repository.fetchMachineMeasurements(orgId, startTime, endTime)
    }
}
