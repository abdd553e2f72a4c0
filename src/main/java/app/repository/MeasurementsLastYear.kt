/*
 * Queries the field operation DAO for one machine VIN in an organization, passing a start point
 * one year before the moment of invocation; no end time is passed.
 */
package app.repository

import org.joda.time.DateTime

class MeasurementsLastYear(
    private val repository: FieldOperationRepository,
    private val machineVin: String,
    private val orgId: String
) : Function0<Any> {
    override fun invoke(): Any {
        val now = DateTime.now()
        val oneYearAgo = now.minusYears(1)

        return repository.fieldOperationDao.findByDateRange(
            orgId,
            machineVin,
            oneYearAgo
        )
    }
}
